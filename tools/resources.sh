#!/bin/bash
# Compiles the resources of every unzipped AAR and of the app with Debian's aapt2, links them against
# Debian's framework-res.apk into target/resources.apk (which Robolectric loads) and writes R.java for
# the app and for each library package that has resources.
# Usage: tools/resources.sh <unzipped AARs dir> <target dir> <framework-res.apk>
set -euo pipefail
aars=$1; target=$2; framework=$3
flat=$target/res-flat
mkdir -p "$flat/aars" "$target/generated-sources/r"
links=(); packages=()
for aar in $(ls -d "$aars"/*/ | sort); do
    name=$(basename "$aar")
    if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
        aapt2 compile --dir "$aar/res" -o "$flat/aars/$name.zip"
        links+=(-R "$flat/aars/$name.zip")
    fi
    if [ -s "$aar/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
    fi
done
app=()
if [ -d src/main/res ]; then
    aapt2 compile --dir src/main/res -o "$flat/app.zip"
    app=(-R "$flat/app.zip")
fi
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt2 link --auto-add-overlay --manifest src/main/AndroidManifest.xml -I "$framework" \
    "${links[@]}" "${app[@]}" "${assets[@]}" \
    --extra-packages "$extra" --java "$target/generated-sources/r" -o "$target/resources.apk"
