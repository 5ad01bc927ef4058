/*
 * Lets the data-binding runtime turn an inflated layout into its generated binding class. A layout
 * resource id is first mapped through layoutIds to a small local id. The switch in getDataBinder
 * uses that id to pick the binding type, then checks the root view's tag against the expected
 * "layout/<name>_0" string before building the binding. getLayoutId runs the reverse path, from a
 * tag string back to a resource id via InnerLayoutIdLookup, and convertBrIdToString names binding
 * variable ids via InnerBrLookup. The lookup tables are static and filled once in static
 * initializers, so every instance shares them.
 */
package com.valsaro.payment.capture;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valsaro.payment.capture.databinding.BankInfoFormBindingImpl;
import com.valsaro.payment.capture.databinding.ButtonsBindingImpl;
import com.valsaro.payment.capture.databinding.CardInfoFormBindingImpl;
import com.valsaro.payment.capture.databinding.DialogDeleteSpmBindingImpl;
import com.valsaro.payment.capture.databinding.ErrorBannerBindingImpl;
import com.valsaro.payment.capture.databinding.FragmentAccountNumberHelpBindingImpl;
import com.valsaro.payment.capture.databinding.FragmentAuthCardPayBindingImpl;
import com.valsaro.payment.capture.databinding.FragmentBankPayBindingImpl;
import com.valsaro.payment.capture.databinding.FragmentGuestPayCardInfoBindingImpl;
import com.valsaro.payment.capture.databinding.FragmentSavetowalletHelpBindingImpl;
import com.valsaro.payment.capture.databinding.LayoutBillingAddressBindingImpl;
import com.valsaro.payment.capture.databinding.LayoutPmCannotSaveBindingImpl;
import com.valsaro.payment.capture.databinding.LayoutSaveToWalletBindingImpl;
import com.valsaro.payment.capture.databinding.PaymentCaptureSpinnerBindingImpl;
import com.valsaro.payment.capture.databinding.PaymentInfoViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can stand
   * for an unknown layout in getDataBinder.
   */
  private static final int LAYOUT_BANKINFOFORM = 1;

  private static final int LAYOUT_BUTTONS = 2;

  private static final int LAYOUT_CARDINFOFORM = 3;

  private static final int LAYOUT_DIALOGDELETESPM = 4;

  private static final int LAYOUT_ERRORBANNER = 5;

  private static final int LAYOUT_FRAGMENTACCOUNTNUMBERHELP = 6;

  private static final int LAYOUT_FRAGMENTAUTHCARDPAY = 7;

  private static final int LAYOUT_FRAGMENTBANKPAY = 8;

  private static final int LAYOUT_FRAGMENTGUESTPAYCARDINFO = 9;

  private static final int LAYOUT_FRAGMENTSAVETOWALLETHELP = 10;

  private static final int LAYOUT_LAYOUTBILLINGADDRESS = 11;

  private static final int LAYOUT_LAYOUTPMCANNOTSAVE = 12;

  private static final int LAYOUT_LAYOUTSAVETOWALLET = 13;

  private static final int LAYOUT_PAYMENTCAPTURESPINNER = 14;

  private static final int LAYOUT_PAYMENTINFOVIEW = 15;

  /**
   * Sized for the 15 layouts below; a mapped id with no matching case in getDataBinder would fall
   * out of the switch and return null.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(15);

  static {
    // Runs once when the class loads; each put pairs a generated resource id with the local id the
    // switch below dispatches on.
    layoutIds.put(R.layout.bank_info_form, LAYOUT_BANKINFOFORM);
    layoutIds.put(R.layout.buttons, LAYOUT_BUTTONS);
    layoutIds.put(R.layout.card_info_form, LAYOUT_CARDINFOFORM);
    layoutIds.put(R.layout.dialog_delete_spm, LAYOUT_DIALOGDELETESPM);
    layoutIds.put(R.layout.error_banner, LAYOUT_ERRORBANNER);
    layoutIds.put(R.layout.fragment_account_number_help, LAYOUT_FRAGMENTACCOUNTNUMBERHELP);
    layoutIds.put(R.layout.fragment_auth_card_pay, LAYOUT_FRAGMENTAUTHCARDPAY);
    layoutIds.put(R.layout.fragment_bank_pay, LAYOUT_FRAGMENTBANKPAY);
    layoutIds.put(R.layout.fragment_guest_pay_card_info, LAYOUT_FRAGMENTGUESTPAYCARDINFO);
    layoutIds.put(R.layout.fragment_savetowallet_help, LAYOUT_FRAGMENTSAVETOWALLETHELP);
    layoutIds.put(R.layout.layout_billing_address, LAYOUT_LAYOUTBILLINGADDRESS);
    layoutIds.put(R.layout.layout_pm_cannot_save, LAYOUT_LAYOUTPMCANNOTSAVE);
    layoutIds.put(R.layout.layout_save_to_wallet, LAYOUT_LAYOUTSAVETOWALLET);
    layoutIds.put(R.layout.payment_capture_spinner, LAYOUT_PAYMENTCAPTURESPINNER);
    layoutIds.put(R.layout.payment_info_view, LAYOUT_PAYMENTINFOVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read before the switch, so any mapped layout inflated without a tag fails with
      // a RuntimeException instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BANKINFOFORM: {
          // A tag from any other layout throws IllegalArgumentException instead of binding the
          // wrong class to this view.
          if ("layout/bank_info_form_0".equals(tag)) {
            return new BankInfoFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bank_info_form is invalid. Received: " + tag);
        }
        case  LAYOUT_BUTTONS: {
          if ("layout/buttons_0".equals(tag)) {
            return new ButtonsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buttons is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDINFOFORM: {
          if ("layout/card_info_form_0".equals(tag)) {
            return new CardInfoFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_info_form is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDELETESPM: {
          if ("layout/dialog_delete_spm_0".equals(tag)) {
            return new DialogDeleteSpmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_delete_spm is invalid. Received: " + tag);
        }
        case  LAYOUT_ERRORBANNER: {
          if ("layout/error_banner_0".equals(tag)) {
            return new ErrorBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for error_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNTNUMBERHELP: {
          if ("layout/fragment_account_number_help_0".equals(tag)) {
            return new FragmentAccountNumberHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_number_help is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUTHCARDPAY: {
          if ("layout/fragment_auth_card_pay_0".equals(tag)) {
            return new FragmentAuthCardPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_auth_card_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBANKPAY: {
          if ("layout/fragment_bank_pay_0".equals(tag)) {
            return new FragmentBankPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bank_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGUESTPAYCARDINFO: {
          if ("layout/fragment_guest_pay_card_info_0".equals(tag)) {
            return new FragmentGuestPayCardInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_guest_pay_card_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSAVETOWALLETHELP: {
          if ("layout/fragment_savetowallet_help_0".equals(tag)) {
            return new FragmentSavetowalletHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_savetowallet_help is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBILLINGADDRESS: {
          if ("layout/layout_billing_address_0".equals(tag)) {
            return new LayoutBillingAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_billing_address is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPMCANNOTSAVE: {
          if ("layout/layout_pm_cannot_save_0".equals(tag)) {
            return new LayoutPmCannotSaveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_pm_cannot_save is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSAVETOWALLET: {
          if ("layout/layout_save_to_wallet_0".equals(tag)) {
            return new LayoutSaveToWalletBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_save_to_wallet is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTCAPTURESPINNER: {
          if ("layout/payment_capture_spinner_0".equals(tag)) {
            return new PaymentCaptureSpinnerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_capture_spinner is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTINFOVIEW: {
          if ("layout/payment_info_view_0".equals(tag)) {
            return new PaymentInfoViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_info_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for a layout id not in layoutIds, because every mapped id has a case that
    // either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Handles layouts with several root views; a null or empty array returns null before any
    // lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout in this module has a case here, so a mapped id whose first view is tagged falls
      // through to return null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value as an unknown tag, so 0 always means no layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only after the null check; for "layout/buttons_0" the result is
    // R.layout.buttons.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for an id with no entry, so any id other than 0 and 1 returns
    // null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Returns the androidx base adapters mapper as the single dependency, in a list sized for
    // exactly one entry.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    /**
     * Holds only ids 0 and 1 with their names; convertBrIdToString reads this table, not the BR
     * class.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "payment_to_number");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Inverse of layoutIds: each tag string that getDataBinder accepts maps back to its layout
     * resource id, so both tables and the switch must list the same 15 layouts.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      sKeys.put("layout/bank_info_form_0", R.layout.bank_info_form);
      sKeys.put("layout/buttons_0", R.layout.buttons);
      sKeys.put("layout/card_info_form_0", R.layout.card_info_form);
      sKeys.put("layout/dialog_delete_spm_0", R.layout.dialog_delete_spm);
      sKeys.put("layout/error_banner_0", R.layout.error_banner);
      sKeys.put("layout/fragment_account_number_help_0", R.layout.fragment_account_number_help);
      sKeys.put("layout/fragment_auth_card_pay_0", R.layout.fragment_auth_card_pay);
      sKeys.put("layout/fragment_bank_pay_0", R.layout.fragment_bank_pay);
      sKeys.put("layout/fragment_guest_pay_card_info_0", R.layout.fragment_guest_pay_card_info);
      sKeys.put("layout/fragment_savetowallet_help_0", R.layout.fragment_savetowallet_help);
      sKeys.put("layout/layout_billing_address_0", R.layout.layout_billing_address);
      sKeys.put("layout/layout_pm_cannot_save_0", R.layout.layout_pm_cannot_save);
      sKeys.put("layout/layout_save_to_wallet_0", R.layout.layout_save_to_wallet);
      sKeys.put("layout/payment_capture_spinner_0", R.layout.payment_capture_spinner);
      sKeys.put("layout/payment_info_view_0", R.layout.payment_info_view);
    }
  }
}
