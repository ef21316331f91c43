/*
 * Opens a customer-service chat through WeixinUtils when the activity is started with one exact
 * action and non-empty "id" and "url" extras, and finishes straight away otherwise. initView sets
 * needCloseActivity on every path, so when the user returns here after the chat has opened,
 * onResume closes this activity.
 */
package com.fenledex.jj.act;

import android.content.Intent;

import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.kt.utils.WeixinUtils;

import net.braberia.compat.Function0Adapter;
import net.braberia.compat.Function1Adapter;

public class TransitionalChatPageActivity extends BaseActivityAdapter {

    private boolean needCloseActivity = false;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_transitional_chat_page;
    }

    @Override
    protected void initView() {
        boolean chatStarted = false;
        try {
            Intent intent = getIntent();
            // A missing intent, a missing action or any other action returns early; the finally
            // block then finishes the activity.
            if (intent == null || intent.getAction() == null || !intent.getAction().equals("com.taltetia.tutoring.OPEN_CUSTOMER_SERVICE_CHAT")) {
                return;
            }
            final String id = intent.getStringExtra("id");
            final String url = intent.getStringExtra("url");
            if (id == null || url == null) {
                return;
            }
            if (id.isEmpty() || url.isEmpty()) {
                return;
            }
            try {
                // The first callback opens the chat for id and url; the second receives a message
                // string, toasts it and closes the activity.
                WeixinUtils.INSTANCE.checkWeixinSDK(
                        new Function0Adapter() {
                            @Override
                            protected void run() {
                                WeixinUtils.INSTANCE.contact(TransitionalChatPageActivity.this, id, url);
                            }
                        },
                        new Function1Adapter<String>() {
                            @Override
                            protected void run(String s) {
                                ToastUtil.safelyToastCS(s, false);
                                TransitionalChatPageActivity.this.finish();
                            }
                        });
            } catch (Throwable e) { }
            // Reached whenever the extras are valid, even if checkWeixinSDK throws, because the
            // inner catch absorbs that.
            chatStarted = true;
        } catch (Throwable e) {
        } finally {
            // Runs on the early returns as well, so every path ends either finished or marked to
            // close.
            needCloseActivity = true;
            // Without a valid chat request there is nothing to show
            if (!chatStarted) {
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(needCloseActivity) {
            finish();
            // Clearing the flag after finish keeps later onResume calls from finishing again.
            needCloseActivity = false;
        }
    }
}
