package com.valsaro.core.designsystem.view.noticebar

import java.util.Objects

/**
 * Subclasses are plain classes with hand-written equals and hashCode, so two instances with the
 * same values compare equal, as a data class would, while exposing no copy or component functions.
 */
public sealed class TMONoticeBarType {
    /**
     * Notice bar to show caution.
     * @param body Text to be shown on the notice bar.
     */
    public class Caution(
        internal val body: String? = null,
        internal val decorationContentDescription: String? = null,
        internal val hasDecoration: Boolean = true,
    ) : TMONoticeBarType() {
        /**
         * Equality covers all fields; a change to any of them makes the instances unequal.
         */
        override fun equals(other: Any?): Boolean =
            other is Caution &&
                other.body == body &&
                other.decorationContentDescription == decorationContentDescription &&
                other.hasDecoration == hasDecoration

        /**
         * Must hash the same fields that equals compares, or equal instances could land in
         * different hash buckets.
         */
        override fun hashCode(): Int {
            return Objects.hash(body, decorationContentDescription, hasDecoration)
        }
    }

    /**
     * Notice bar to show error.
     * @param body Text to be shown on the notice bar.
     */
    public class Error(
        internal val body: String? = null,
        internal val decorationContentDescription: String? = null,
        internal val hasDecoration: Boolean = true,
    ) : TMONoticeBarType() {
        override fun equals(other: Any?): Boolean =
            other is Error &&
                other.body == body &&
                other.decorationContentDescription == decorationContentDescription &&
                other.hasDecoration == hasDecoration

        override fun hashCode(): Int {
            return Objects.hash(body, decorationContentDescription, hasDecoration)
        }
    }

    /**
     * Notice bar to show announcement with dismiss button.
     *
     * @param onDismissClick Callback to be invoked when user clicks on the dismiss button on the right side of
     * the notice bar.
     * @param hasDecoration Flag to determine if decoration view should be visible in front of
     * the content.
     */
    public class Announcement(
        internal val onDismissClick: (() -> Unit)? = null,
        internal val hasDecoration: Boolean = false,
    ) : TMONoticeBarType() {
        /**
         * Lambdas compare by reference, so two announcements built with separate but identical
         * lambdas are unequal; reuse one callback instance to keep them equal.
         */
        override fun equals(other: Any?): Boolean =
            other is Announcement &&
                other.onDismissClick == onDismissClick &&
                other.hasDecoration == hasDecoration

        /**
         * Hashes the lambda by its identity, in step with the reference comparison in equals.
         */
        override fun hashCode(): Int {
            return Objects.hash(onDismissClick, hasDecoration)
        }
    }

    /**
     * Notice bar to show customizable messages with dismiss buttons.
     *
     * @property onDismissClick Callback to be invoked when user clicks on the dismiss button on the right side of
     * the notice bar.
     * @param hasDecoration Flag to determine if decoration view should be visible in front of
     * the content.
     */
    public class Brand(
        internal val onDismissClick: (() -> Unit)? = null,
        internal val hasDecoration: Boolean = false,
    ) : TMONoticeBarType() {
        /**
         * Same rule as announcement: a new lambda instance on each call makes otherwise identical
         * brand values unequal.
         */
        override fun equals(other: Any?): Boolean =
            other is Brand &&
                other.onDismissClick == onDismissClick &&
                other.hasDecoration == hasDecoration

        override fun hashCode(): Int {
            return Objects.hash(onDismissClick, hasDecoration)
        }
    }
}
