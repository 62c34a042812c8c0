/*
 * Geometry for a menu on the left side, where x runs from 0 when closed to minus the menu width
 * when fully open. checkXY clamps a requested x into that range and flags a reset when x is
 * exactly 0. The open checks and the auto open and close scrolls use the same negative-x
 * convention, with 1 passed to the base class as the direction.
 */
package com.dravefen.swiperecyclerview;

import android.view.View;
import android.widget.OverScroller;

class LeftHorizontal extends Horizontal {
    public LeftHorizontal(View contentView) {
        super(1, contentView);
    }

    @Override
    public Checker checkXY(int x, int y) {
        mChecker.x = x;
        mChecker.y = y;
        mChecker.shouldResetSwipe = false;
        if (x == 0) {
            mChecker.shouldResetSwipe = true;
        }
        if (mChecker.x >= 0) {
            mChecker.x = 0;
        }
        if (mChecker.x <= -getMenuView().getWidth()) {
            mChecker.x = -getMenuView().getWidth();
        }
        return mChecker;
    }

    @Override
    public boolean isMenuOpen(int currentX) {
        // The second test stops a zero-width menu from counting as open at x 0.
        return currentX <= -getMenuView().getWidth() * getDirection() && (-getMenuView().getWidth() * getDirection()) != 0;
    }

    @Override
    public boolean isMenuOpenNotEqual(int currentX) {
        return currentX < -getMenuView().getWidth() * getDirection();
    }

    @Override
    public boolean isClickOnContentView(int touchedPosition, float downX) {
        return downX > getMenuView().getWidth();
    }

    @Override
    public void autoOpenMenu(OverScroller mScroller, int currentX, int duration) {
        // Scrolls the remaining distance: width 200, currentX -50 starts at -50 and moves -150.
        mScroller.startScroll(-Math.abs(currentX), 0, Math.abs(currentX) - getMenuView().getWidth(), 0, duration);
    }

    @Override
    public void autoCloseMenu(OverScroller mScroller, int currentX, int duration) {
        mScroller.startScroll(-Math.abs(currentX), 0, Math.abs(currentX), 0, duration);
    }
}
