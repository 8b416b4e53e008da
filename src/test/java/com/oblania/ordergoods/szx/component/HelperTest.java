/*
 * Sends three answers through Helper.handleNet and records in the shared log which callbacks ran
 * and in what order. run clears the log and subscribes with a callback that appends one word per
 * callback while keeping the default behaviour. It then waits until end is logged, so each
 * assertion sees one whole answer.
 */
package com.oblania.ordergoods.szx.component;

import com.jalrovex.rx.http.ResponseVo;
import com.oblania.ordergoods.AppRun;
import com.oblania.ordergoods.AppTest;
import com.oblania.ordergoods.szx.net.Api;
import com.oblania.ordergoods.szx.net.NetCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ConnectException;

import io.reactivex.Flowable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Helper.handleNet：code 为 "1" 走 doSuccess，其他 code 走 doFail（提示后台的 msg），网络异常走 doError；三种都会 end。
 */
@RunWith(RobolectricTestRunner.class)
public class HelperTest extends AppTest {
    private final StringBuilder log = new StringBuilder();

    @Test
    public void answersAreRoutedByCodeAndErrorsToDoError() {
        AppRun.server();
        // This listing call is expected to answer with code "1", giving success and then end.
        run(Api.getApiCommonService().listSupplier("", 1));
        assertEquals("success end ", log.toString());

        // The server does not know this supplier name, so its non-"1" code and message go to
        // doFail, whose default shows the message as a toast.
        run(Api.getApiCommonService().addSupplier("没有这个供应商"));
        assertEquals("fail end ", log.toString());
        assertEquals("未找到该供应商", ShadowToast.getTextOfLatestToast());

        // A failed Flowable needs no server, and the toast is expected to carry the exception's
        // message.
        run(Flowable.<ResponseVo<Object>>error(new ConnectException("refused")));
        assertEquals("error end ", log.toString());
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("refused"));
    }

    private <T> void run(Flowable<ResponseVo<T>> flowable) {
        log.setLength(0);
        Helper.handleNet(flowable, new NetCallBack<T>() {
            @Override
            public void doSuccess(T vo) {
                log.append("success ");
            }

            @Override
            public void doFail(ResponseVo<T> vo) {
                log.append("fail ");
                // The super calls keep the default toasts that the assertions read.
                super.doFail(vo);
            }

            @Override
            public void doError(Throwable e) {
                log.append("error ");
                super.doError(e);
            }

            @Override
            public void end() {
                log.append("end ");
                super.end();
            }
        });
        AppRun.await("the answer", () -> log.toString().endsWith("end "));
    }
}
