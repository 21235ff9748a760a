package com.belvirex.biz_vas.callback;

/**
 * The card-ticket exchange screen.
 */
public interface CloudCardView {
}
