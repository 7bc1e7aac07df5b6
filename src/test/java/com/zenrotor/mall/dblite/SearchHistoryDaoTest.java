/*
 * Checks the search history kept by SearchHistoryDao on the Robolectric application. Entries come
 * back newest first, a repeated name is listed once and moves to the front, at most ten are kept,
 * and clearAll empties it.
 */
package com.zenrotor.mall.dblite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenrotor.mall.dblite.entity.SearchHistoryBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchHistoryDaoTest {

    /**
     * Collects the names in the order queryHistoryBeanListByPage returns them, so the assertions
     * can check both order and duplicates.
     */
    private static List<String> names(SearchHistoryDao dao) {
        List<String> names = new ArrayList<>();
        for (SearchHistoryBean bean : dao.queryHistoryBeanListByPage()) {
            names.add(bean.getName());
        }
        return names;
    }

    private static SearchHistoryBean bean(String name) {
        SearchHistoryBean bean = new SearchHistoryBean();
        bean.setName(name);
        return bean;
    }

    @Test
    public void newestFirstOnceEachAtMostTenThenCleared() {
        SearchHistoryDao dao = new SearchHistoryDao(RuntimeEnvironment.getApplication());
        // Adds eleven distinct names, one more than the ten the list is expected to hold, so the
        // size check shows that older entries are dropped.
        for (int i = 1; i <= 11; i++) {
            dao.addSearchHistory(bean("k" + i));
        }
        // Adds k5 again. It is expected at the head with k11 second and only once: indexOf equal
        // to lastIndexOf shows that the repeat replaced its old entry rather than adding a second.
        dao.addSearchHistory(bean("k5"));
        List<String> names = names(dao);
        assertEquals(10, names.size());
        assertEquals("k5", names.get(0));
        assertEquals("k11", names.get(1));
        assertEquals(names.indexOf("k5"), names.lastIndexOf("k5"));

        dao.clearAll();
        assertTrue(names(dao).isEmpty());
    }
}
