/*
 * Turns an OrderBean into the VivoPayInfo that VivoUnionSDK.payV2 takes, signing the order and
 * role fields with APP_KEY through VivoSignUtils. getSignature and createPayInfo read the same
 * OrderBean fields, and extUid is set on the builder but not signed. The static PAYID is shared
 * state that createPayInfo overwrites on every call, while the payId field and its fluent setter
 * belong to each instance and are separate from it.
 */
package com.example.vivopay441;

import com.example.vivopay441.bean.OrderBean;
import com.example.vivopay441.util.VivoSignUtils;
import com.vivo.unionsdk.open.VivoPayInfo;

import java.util.HashMap;

public class VivoSign {
    /**
     * Overwritten by each createPayInfo call. VivoPayUtil passes this same value back in.
     */
    public static int PAYID = 0;

    public String getPayId() {
        return payId;
    }

    public VivoSign setPayId(String payId) {
        this.payId = payId;
        return this;
    }

    private String payId;

    /**
     * Requires getRoleInfoBean to return a non-null value, since all seven role fields are read
     * from it.
     */
    public static String getSignature(OrderBean orderBean) {
        HashMap<String, String> signMap = new HashMap<>();
        signMap.put("appId", Config.APP_ID);
        signMap.put("cpOrderNumber", orderBean.getCpOrderNumber());
        signMap.put("extInfo", orderBean.getExtInfo());
        signMap.put("notifyUrl", orderBean.getNotifyUrl());
        signMap.put("orderAmount", orderBean.getOrderAmount());
        signMap.put("productDesc", orderBean.getProductDesc());
        signMap.put("productName", orderBean.getProductName());
        signMap.put("balance", orderBean.getRoleInfoBean().getBalance());
        signMap.put("vip", orderBean.getRoleInfoBean().getVip());
        signMap.put("level", orderBean.getRoleInfoBean().getLevel());
        signMap.put("party", orderBean.getRoleInfoBean().getParty());
        signMap.put("roleId", orderBean.getRoleInfoBean().getRoleId());
        signMap.put("roleName", orderBean.getRoleInfoBean().getRoleName());
        signMap.put("serverName", orderBean.getRoleInfoBean().getServerName());
        return VivoSignUtils.getVivoSign(signMap, Config.APP_KEY);
    }


    /**
     * 构建VIVO支付参数
     *
     * @param extUid 用户ID
     * @param payId  保存到PAYID
     * @return 返回VivoUnionSDK所需要的VivoPayInfo
     */
    public static VivoPayInfo createPayInfo(String extUid, int payId, OrderBean orderBean) {
        PAYID = payId;
        // The signature is computed from the same OrderBean before the builder copies its fields,
        // so both carry matching values.
        String signature = getSignature(orderBean);
        VivoPayInfo vivoPayInfo = new VivoPayInfo.Builder()
                .setAppId(Config.APP_ID)
                .setCpOrderNo(orderBean.getCpOrderNumber())
                .setExtInfo(orderBean.getExtInfo())
                .setNotifyUrl(orderBean.getNotifyUrl())
                .setOrderAmount(orderBean.getOrderAmount())
                .setProductDesc(orderBean.getProductDesc())
                .setProductName(orderBean.getProductName())
                .setBalance(orderBean.getRoleInfoBean().getBalance())
                .setVipLevel(orderBean.getRoleInfoBean().getVip())
                .setRoleLevel(orderBean.getRoleInfoBean().getLevel())
                .setParty(orderBean.getRoleInfoBean().getParty())
                .setRoleId(orderBean.getRoleInfoBean().getRoleId())
                .setRoleName(orderBean.getRoleInfoBean().getRoleName())
                .setServerName(orderBean.getRoleInfoBean().getServerName())
                .setVivoSignature(signature)
                .setExtUid(extUid)
                .build();
        return vivoPayInfo;
    }
}
