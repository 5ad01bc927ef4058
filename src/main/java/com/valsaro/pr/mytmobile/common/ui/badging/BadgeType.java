/*
 * Maps launcher package names to badge implementations. Each constant holds the launcher packages
 * it covers and overrides create() to build its own badge, while the base create() falls back to a
 * default badger.
 */
package com.valsaro.pr.mytmobile.common.ui.badging;

import com.valsaro.pr.mytmobile.common.ui.badging.oem.DefaultBadger;
import com.valsaro.pr.mytmobile.common.ui.badging.oem.HTCBadge;
import com.valsaro.pr.mytmobile.common.ui.badging.oem.LGBadge;
import com.valsaro.pr.mytmobile.common.ui.badging.oem.NovaBadge;
import com.valsaro.pr.mytmobile.common.ui.badging.oem.SamsungBadge;
import com.valsaro.pr.mytmobile.common.ui.badging.oem.SonyBadge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

enum BadgeType {
    HTC_BADGE("com.htc.launcher") {
        @Override
        AppBadge create() {
            return new HTCBadge();
        }
    },
    LG_BADGE("com.lge.launcher", "com.lge.launcher2") {
        @Override
        AppBadge create() {
            return new LGBadge();
        }
    },
    NOVA_BADGE("com.teslacoilsw.launcher") {
        @Override
        AppBadge create() {
            return new NovaBadge();
        }
    },
    SAMSUNG_BADGE("com.sec.android.app.launcher", "com.sec.android.app.twlauncher") {
        @Override
        AppBadge create() {
            return new SamsungBadge();
        }
    },
    SONY_BADGE("com.sonyericsson.home") {
        @Override
        AppBadge create() {
            return new SonyBadge();
        }
    };

    /**
     * Fixed-size list backed by the constructor's varargs array, so each constant's packages keep
     * their declared order.
     */
    private final List<String> launchers;

    BadgeType(String... packageNames) {
        launchers = Arrays.asList(packageNames);
    }

    /**
     * Every constant here overrides this, so the default badger is reached only by a constant
     * added without an override.
     */
    AppBadge create() {
        return new DefaultBadger();
    }

    /**
     * Returns a fresh ArrayList, so callers may add or remove entries without touching the
     * fixed-size list shared by this constant.
     */
    List<String> getLaunchers() {
        return new ArrayList<>(launchers);
    }
}
