/*
 * Stand-in for QMUI's arch module (com.qmuiteam.qmui.arch.effect.Effect, not served): the base of
 * an effect that a fragment hands to its effect handlers.
 */
package com.qmuiteam.qmui.arch.effect;

public abstract class Effect {
}
