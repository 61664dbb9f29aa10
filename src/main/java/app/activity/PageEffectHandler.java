/*
 * Abstract QMUI fragment effect handler that is bound to ResultExtras effects.
 */
package app.activity;

import com.qmuiteam.qmui.arch.effect.QMUIFragmentEffectHandler;

public abstract class PageEffectHandler extends QMUIFragmentEffectHandler<ResultExtras> {



}
