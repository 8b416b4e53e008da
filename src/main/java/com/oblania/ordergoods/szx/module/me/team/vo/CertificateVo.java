/*
 * Holds one certificate's id, holder name, phone, address and background image, plus the FPPList
 * of ValueStrVo entries.
 */
package com.oblania.ordergoods.szx.module.me.team.vo;

import com.oblania.ordergoods.szx.vo.ValueStrVo;

import java.util.List;

import lombok.Data;

/**
 * 我的证书
 */
@Data
public class CertificateVo {
    private String FID;
    private String FName;
    private String FPhone;
    private String FAddress;
    private String FBackImage;
    private List<ValueStrVo> FPPList; //授权品牌
}
