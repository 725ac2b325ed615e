package com.vallelia.veryfitpro.base;

/**
 * A view that a presenter drives.
 */
public interface IBaseView {
}
