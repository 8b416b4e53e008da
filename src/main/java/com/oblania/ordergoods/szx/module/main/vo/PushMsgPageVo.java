/*
 * One batch of push messages: the message details plus the batch identifier that is sent back with
 * the next request.
 */
package com.oblania.ordergoods.szx.module.main.vo;

import com.oblania.ordergoods.szx.module.me.vo.MsgDetailsVo;

import java.util.List;

import lombok.Data;

/**
 * 推送消息
 */
@Data
public class PushMsgPageVo {

    private String FGuid; //本次推送的标识，下次请求时带上
    private List<MsgDetailsVo> FData;
}
