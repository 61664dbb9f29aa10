/*
 * Stand-in for QMUI's arch module (com.qmuiteam.qmui.arch.effect.QMUIFragmentEffectHandler, not
 * served): the base of a handler for one kind of effect.
 */
package com.qmuiteam.qmui.arch.effect;

public abstract class QMUIFragmentEffectHandler<T extends Effect> {
}
