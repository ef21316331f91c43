package com.fenledex.jj.util;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.helper.httphelper.entity.BaseEntity;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntityGhost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Every server answer passes the common handler: "not logged in" (code 1) while logged in ends the session and opens login; nothing else does. */
@RunWith(RobolectricTestRunner.class)
public class CommonResponseHandlerTest {

    private static BaseEntity answer(int code) {
        BaseEntity entity = new BaseEntity();
        entity.code = code;
        return entity;
    }

    @Test
    public void unloginAnswerEndsTheSessionAndOpensLogin() {
        CommonSubscriber.changeNofigyLoginState(false);
        MyApp.hasLogin = true;
        CommonResponseHandler.getInstance().handleTask(answer(CommonResponseHandler.CODE_UNLOGIN));
        assertFalse(MyApp.hasLogin);
        Intent next = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals("com.fenledex.jj.act.AccountLoginActivity", next.getComponent().getClassName());
    }

    @Test
    public void otherAnswersAndObjectsLeaveTheSessionAlone() {
        CommonSubscriber.changeNofigyLoginState(false);
        MyApp.hasLogin = true;
        CommonResponseHandler.getInstance().handleTask(answer(0));
        NewApiBaseEntityGhost ghost = new NewApiBaseEntityGhost();
        ghost.code = 2;
        CommonResponseHandler.getInstance().handleTask(ghost);
        CommonResponseHandler.getInstance().handleTask("not an answer");
        CommonResponseHandler.getInstance().handleTask(null);
        assertTrue(MyApp.hasLogin);

        MyApp.hasLogin = false;
        CommonResponseHandler.getInstance().handleTask(answer(CommonResponseHandler.CODE_UNLOGIN));
        assertNull("already logged out", shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity());
    }
}
