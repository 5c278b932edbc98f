package com.rendalio.spring.android.views;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.rendalio.spring.android.R;
import com.stripe.android.model.Card;

/**
 * Card entry widget.
 */
public class ViewCreditCardEntryWidget extends LinearLayout {

    static final String TAG = ViewCreditCardEntryWidget.class.getSimpleName();

    public EditTextDelete cardNumberField;    // card number field.

    public EditTextDelete monthField;    // month field.

    public EditTextDelete yearField;    // year field.

    public EditTextDelete cvcField;        // cvc field.

    public String lastValue;

    View slashView;
    Card card;
    String pendingText;

    boolean formatting;

    public ViewCreditCardEntryWidget(Context context) {
        super(context);
        initViews();
    }

    public ViewCreditCardEntryWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ViewCreditCardEntryWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    ////////////////////////////////////
    //
    //      private
    //
    ////////////////////////////////////

    private void initViews() {

        setOrientation(LinearLayout.HORIZONTAL);

        //Inflate layout view
        LayoutInflater.from(getContext()).inflate(R.layout.view_credit_card_entry_widget, this, true);
        // Initial focus goes to the firstFocus view, not to the card number field.
        findViewById(R.id.firstFocus).requestFocus();

        cardNumberField = (EditTextDelete) findViewById(R.id.etCardNumber);
        monthField = (EditTextDelete) findViewById(R.id.mm);
        slashView = findViewById(R.id.slash);
        yearField = (EditTextDelete) findViewById(R.id.yy);
        cvcField = (EditTextDelete) findViewById(R.id.etCVC);
        cardNumberField.setOnFocusChangeListener(new CardNumberFocusListener(this));
        cardNumberField.setOnEditorActionListener(new CardEntryEditorActionListener(this));

        monthField.setDeleteKeyListener(deleteKeyListener);
        yearField.setDeleteKeyListener(deleteKeyListener);
        cvcField.setDeleteKeyListener(deleteKeyListener);

        // LengthFilter caps month and year at 2 characters and the CVC at 5. The digit filter runs
        // first.
        monthField.setFilters(new InputFilter[]{digitFilter, new InputFilter.LengthFilter(2)});
        yearField.setFilters(new InputFilter[]{digitFilter, new InputFilter.LengthFilter(2)});
        cvcField.setFilters(new InputFilter[]{digitFilter, new InputFilter.LengthFilter(5)});

        // create an empty card, in case they type crap in
        card = new Card(cardNumberField.getText().toString(), 0, 0, null);

        // add card field listeners to stripe fields
        monthField.addTextChangedListener(monthTextWatcher);
        yearField.addTextChangedListener(yearTextWatcher);
        cvcField.addTextChangedListener(cvcTextWatcher);

        cardNumberField.addTextChangedListener(cardNumberWatcher);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Java runs field initializers after super() returns and before the constructor body. That
     * means these objects already exist when initViews registers them.
     */
    TextWatcher cardNumberWatcher = new CardNumberFormatter(this);
    TextWatcher monthTextWatcher = new ExpiryMonthWatcher(this);
    private TextWatcher yearTextWatcher = new ExpiryYearFocusWatcher(this);
    private TextWatcher cvcTextWatcher = new NoOpTextWatcher(this);
    private InputFilter digitFilter = new DigitsOnlyInputFilter(this);
    private FieldFilledListener deleteKeyListener = new CardFieldFocusAdvancer(this);
    private ActionMode.Callback actionModeCallback = new NoOpActionModeCallback(this);

    /**
     * Get expiration year from edit field
     *
     * @return year as integer, or -1 if it can't be parsed, or if field is empty
     */
    public final int getExpirationYear() {
        // Only a two-character year is accepted, and it is read as 20xx. For example, "27" gives
        // 2027.
        String text = yearField.getText().toString();
        String year;

        boolean goodYear;

        // Year entered
        if (!TextUtils.isEmpty(text)) {
            year = yearField.getText().toString();
            if (!TextUtils.isEmpty(year) && year.length() == 2) {

                // Validate that the entered string contains only numbers
                goodYear = isDigitAt(year, 0) && isDigitAt(year, 1);
            } else {

                goodYear = false;
            }

            if (goodYear) {
                try {
                    // "07" parses to 7, so the result is 2007.
                    year = String.valueOf(Integer.parseInt(text) + 2000);
                    return Integer.parseInt(year);
                } catch (Exception ex) {
                    // it shouldn't have been possible for the number to not parse
                    // but if it does, make it invalid so it'll be flagged as an error
                }
            }
        }

        // display the error msg if the year is missing (blank) or invalid
        yearField.setError(getResources().getString(R.string.please_enter_an_expiration_year));

        // The failure path also puts an error on the year field, so calling this getter can change
        // the UI.
        return -1;
    }

    /**
     * Get expiration month from edit field.
     *
     * @return the entered month, as an integer from 1 to 12
     *         or -1, if a value cannot be parsed, or the field is
     *         empty
     */
    public final int getExpirationMonth() {
        String text = monthField.getText().toString();

        boolean goodMonth;

        // Month entered
        if (!TextUtils.isEmpty(text)) {
            String month = monthField.getText().toString();
            // This accepts "01" to "12" only. With two digits and a first digit of 0 or 1,
            // comparing strings against "12" matches comparing numbers, so "13" to "19" are
            // rejected.
            goodMonth = !TextUtils.isEmpty(month) && month.length() == 2 &&
                        isDigitAt(month, 0) && isDigitAt(month, 1) &&
                        (month.substring(0, 1).equals("0") || month.substring(0, 1).equals("1")) &&
                        !month.equals("00") && month.compareTo("12") <= 0;

            // only 2 digits #s (01-12), and 0 could be the first digit
            if (goodMonth) {
                // strip leading zero
                if (text.startsWith("0"))
                    text = text.substring(1, 2);

                try {
                    int num = Integer.parseInt(text);
                    return num;
                } catch (Exception ex) {
                    // it shouldn't have been possible for the number to not parse, but if it does, make it invalid so it'll be flagged as an error
                }
            }
        }

        // display the error msg if the month is missing (blank) or invalid
        monthField.setError(getResources().getString(R.string.please_enter_an_expiration_month));

        // As with the year, a missing or invalid month sets an error on the field.
        return -1;
    }

    /**
     * returns true if the char at pos i in s is a digit
     */
    private static boolean isDigitAt(String s, int i) {
        // A null string or an out-of-range index returns false instead of throwing.
        // Character.isDigit also accepts non-ASCII decimal digits.
        return (s != null) && (i < s.length()) && (Character.isDigit(s.charAt(i)));
    }

    /**
     * Move focus to the given field and put the cursor at the end.
     */
    public static void focusAndSelectEnd(EditText editText) {
        editText.requestFocus();
        // The cursor is placed after the last character so typing continues at the end.
        editText.setSelection(editText.getText().length());
    }
}
