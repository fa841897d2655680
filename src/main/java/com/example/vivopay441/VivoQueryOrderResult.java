/*
 * Receives the product id of a re-queried order found paid.
 */
package com.example.vivopay441;

/**
 * 补单结果回调，id 为商品编号
 */
public interface VivoQueryOrderResult {
    void onResult(int id);
}
