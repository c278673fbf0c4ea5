package com.common.commonproject.bean;

/**
 * Reply of a gift redemption; only the envelope's message is used.
 */
public class GiftOrder {
}
