package com.evdedex.lp_structured_content.ui;

/**
 * Told when one of a quick replies element's buttons was clicked (after its actions ran), so the
 * quick replies can be dismissed.
 */
public interface QRActionClickListener {

    void onClick();
}
