/*
 * Collects an order evaluation and sends it through OrderEvaluatePresenter. initView finds eight
 * rating bars, two text boxes and a four-column picture grid whose backing list is photos. A tap
 * on the add cell opens the picker for what is left of nine pictures, and a cross removes a
 * picture. submit reads the bars and texts into a nested JSON object and passes it, with the order
 * id from the intent and the adapter's picture list, to the presenter. orderEvaluateSuccess closes
 * the page.
 */
package com.zenrotor.mall.module.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrotor.mall.R;
import com.zenrotor.mall.base.KBaseActivity;
import com.zenrotor.mall.module.main.adapter.ChoosPhotoAdapter;
import com.zenrotor.mall.module.main.entity.ChoosePhotoBean;
import com.zenrotor.mall.module.order.contact.OrderEvaluateView;
import com.zenrotor.mall.module.order.presenter.OrderEvaluatePresenter;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价订单: stars, a text and pictures for the brand, stars and a text for the member's customer
 * service, as the evaluation view page shows them.
 */
public class OrderEvaluateActivity extends KBaseActivity<OrderEvaluatePresenter> implements OrderEvaluateView {

    /**
     * The first four bars go under orderComment as the brand's stars. The second four go under
     * agentComment as the customer service's stars.
     */
    private RatingBar rbNewSpeed, rbFashion, rbQuality, rbMadeInChina;
    private RatingBar rbDealWithQuestion, rbReplySpeed, rbDealWithManner, rbReturnVisit;
    private EditText etBrandEvaluate, etClientServiceEvaluate;
    /**
     * This list is handed to the adapter. The delete handler removes from it by adapter position,
     * so the two must stay in step.
     */
    private final List<ChoosePhotoBean> photos = new ArrayList<>();
    private ChoosPhotoAdapter choosPhotoAdapter;

    /**
     * The order id travels as the "orderId" extra, which getOrderId reads back. A missing extra
     * reads as null.
     */
    public static void jumpOrderEvaluate(Activity activity, String orderId) {
        Intent intent = new Intent(activity, OrderEvaluateActivity.class);
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);
    }

    private String getOrderId() {
        return getIntent().getStringExtra("orderId");
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_order_evaluate;
    }

    @Override
    protected OrderEvaluatePresenter initPresenter() {
        return new OrderEvaluatePresenter(this);
    }

    @Override
    protected void initView() {
        initToolBar(true, "评价");
        rbNewSpeed = findViewById(R.id.rb_new_speed);
        rbFashion = findViewById(R.id.rb_fashion);
        rbQuality = findViewById(R.id.rb_quality);
        rbMadeInChina = findViewById(R.id.rb_made_in_china);
        rbDealWithQuestion = findViewById(R.id.rb_deal_with_question);
        rbReplySpeed = findViewById(R.id.rb_reply_speed);
        rbDealWithManner = findViewById(R.id.rb_deal_with_manner);
        rbReturnVisit = findViewById(R.id.rb_return_visit);
        etBrandEvaluate = findViewById(R.id.et_brand_evaluate);
        etClientServiceEvaluate = findViewById(R.id.et_client_service_evaluate);
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
        RecyclerView rcvAddPicture = findViewById(R.id.rcv_add_picture);
        rcvAddPicture.setLayoutManager(new GridLayoutManager(this, 4));
        choosPhotoAdapter = new ChoosPhotoAdapter();
        rcvAddPicture.setAdapter(choosPhotoAdapter);
        choosPhotoAdapter.setNewData(photos);
        // The add cell opens the gallery; a picture's cross takes it out.
        choosPhotoAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (photos.get(position).getType() == 0) {
                // The limit is nine minus the pictures already chosen, so with 3 chosen the picker
                // allows 6 more.
                choosPhotoAdapter.pickPictures(this, 9 - choosPhotoAdapter.getPictureCount());
            }
        });
        choosPhotoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.img_delete) {
                photos.remove(position);
                choosPhotoAdapter.setNewData(photos);
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Builds {"orderComment":{"startComment":{four ratings},"content":brand
     * text},"agentComment":{"starComment":{four ratings},"content":service text}}. Ratings are
     * floats such as 4.5, and the texts are trimmed, so "  good " is sent as "good".
     */
    private void submit() {
        JsonObject stars = new JsonObject();
        stars.addProperty("onlineSpeed", rbNewSpeed.getRating());
        stars.addProperty("fashionBeauty", rbFashion.getRating());
        stars.addProperty("qualityGood", rbQuality.getRating());
        stars.addProperty("goodProducts", rbMadeInChina.getRating());
        JsonObject orderComment = new JsonObject();
        orderComment.add("startComment", stars);
        orderComment.addProperty("content", etBrandEvaluate.getText().toString().trim());
        JsonObject agentStars = new JsonObject();
        agentStars.addProperty("handleQuestion", rbDealWithQuestion.getRating());
        agentStars.addProperty("replySpeed", rbReplySpeed.getRating());
        agentStars.addProperty("handleManner", rbDealWithManner.getRating());
        agentStars.addProperty("returnVisit", rbReturnVisit.getRating());
        JsonObject agentComment = new JsonObject();
        agentComment.add("starComment", agentStars);
        agentComment.addProperty("content", etClientServiceEvaluate.getText().toString().trim());
        JsonObject evaluation = new JsonObject();
        evaluation.add("orderComment", orderComment);
        evaluation.add("agentComment", agentComment);
        // Submitting needs no input: an untouched bar sends its current rating, and an empty box
        // sends an empty string.
        presenter.orderEvaluate(getOrderId(), evaluation, choosPhotoAdapter.getPictureList());
    }

    @Override
    public void orderEvaluateSuccess() {
        finish();
    }
}
