/*
 * Bank card data holder. @Data supplies the accessors, and Serializable lets an instance be put in
 * Intent extras.
 */
package com.oblania.ordergoods.szx.module.me.distribution.vo;

import java.io.Serializable;

import lombok.Data;

/**
 * 银行卡
 */
@Data
public class BankCardVo implements Serializable {
    private int FID;
    private String FOwner; //持卡人
    private String FBank; //开户行
    private String FAccounting; //卡号
    private String FRtnValue; //显示名称
}
