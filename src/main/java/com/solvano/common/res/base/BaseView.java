/*
 * Empty marker type with no methods, so implementing it adds no behaviour.
 */
package com.solvano.common.res.base;

public interface BaseView {
}
