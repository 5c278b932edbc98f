package com.rendalio.spring.android;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.wallet.Address;
import com.google.android.gms.wallet.FullWallet;
import com.google.android.gms.wallet.MaskedWallet;
import com.google.android.gms.wallet.ProxyCard;
import com.rendalio.spring.android.api.requests.AddressRequest;
import com.rendalio.spring.android.api.requests.AdjustmentsResponse;
import com.rendalio.spring.android.api.requests.CartRefreshResponse;
import com.rendalio.spring.android.api.requests.CartResponse;
import com.rendalio.spring.android.cache.GsonHolder;
import com.rendalio.spring.android.callbacks.CheckoutListener;
import com.rendalio.spring.android.fragments.PurchaseActionListener;
import com.rendalio.spring.android.fragments.ReviewOrderFragment;
import com.rendalio.spring.android.share.IntArrayStrings;
import com.rendalio.spring.android.share.WalletUtils;
import com.rendalio.spring.android.views.ViewBuyAccordion;
import com.rendalio.spring.android.views.ViewTag;
import com.rendalio.spring.android.wallet.WalletClient;
import com.requests.core.EventBus;
import com.spring.model.Cart;
import com.spring.model.Inventory;
import com.spring.model.PodAddress;
import com.spring.model.PodCreditCard;
import com.spring.model.PodProduct;
import com.spring.model.SpringAdjustments;
import com.stripe.android.Stripe;
import com.stripe.android.model.Card;

/**
 * Buying one product: a bottom sheet of accordion sections (size, ship to, payment, shipping,
 * credits, review) ending in the slide-to-pay button. The server keeps the cart and computes its
 * prices; sliding places the order with the picked card, or through Google Wallet when the buyer
 * chose it in ActivityBuyOptions.
 */
public class ActivityBuy extends BaseDataActivity implements CheckoutListener, PurchaseActionListener {
    static final String TAG = ActivityBuy.class.getSimpleName();

    static final String KEY_PRODUCT = "KEY_PRODUCT";

    static final int REQUEST_BUY_OPTIONS = 1001;

    /** The request code BuyWalletRequestRunnable loads the full wallet with. */
    static final int REQUEST_FULL_WALLET = 1004;

    final BuyState state = new BuyState();
    PodProduct product;
    ViewBuyAccordion sections;
    View overlay;
    WalletClient walletClient;
    MaskedWallet maskedWallet;
    FullWallet fullWallet;
    /** Set when the wallet's address arrived; BuyPagerProvider resumes the purchase on the next close. */
    boolean pendingReload;

    final BuyOrderCallback orderCallback = new BuyOrderCallback(this);
    private final BuyCartCallback cartCallback = new BuyCartCallback(this);
    private final BuyCartRefreshCallback cartRefreshCallback = new BuyCartRefreshCallback(this);
    private final BuyAdjustmentsCallback adjustmentsCallback = new BuyAdjustmentsCallback(this);
    private final BuyPodAddressCallback addressCallback = new BuyPodAddressCallback(this);
    final BuyCreditCardCallback creditCardCallback = new BuyCreditCardCallback(this);

    private final Handler handler = new Handler();

    private boolean loading;
    private boolean buyInProgress;
    private boolean purchased;
    /** Checkout was asked for while the cart was loading; it runs once the cart is in. */
    private boolean checkoutPending;
    /** The buyer picked the card in ActivityBuyOptions, so the wallet is not offered again. */
    private boolean cardPathChosen;
    /** The cart whose adjustments were last asked for. */
    private Cart adjustedCart;

    private TextView overlayMessage;
    private View overlayProgress;
    private View retryButton;

    public static void start(Fragment fragment, PodProduct product) {
        Intent intent = new Intent(fragment.getActivity(), ActivityBuy.class);
        intent.putExtra(KEY_PRODUCT, GsonHolder.gson.toJson(product));
        fragment.startActivity(intent);
        fragment.getActivity().overridePendingTransition(R.anim.from_bottom_in, 0);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_buy);

        product = GsonHolder.gson.fromJson(getIntent().getStringExtra(KEY_PRODUCT), PodProduct.class);
        state.quantity = 1;

        sections = new ViewBuyAccordion(this);
        sections.populate(product.getProduct());
        sections.setAccordionListener(new BuyPagerProvider(this));
        ((ViewGroup) findViewById(R.id.containerAccordion)).addView(sections);

        overlay = findViewById(R.id.overlay);
        overlayMessage = (TextView) findViewById(R.id.overlayMessage);
        overlayProgress = findViewById(R.id.overlayProgress);
        retryButton = findViewById(R.id.btnRetry);
        retryButton.setOnClickListener(new BuyRetryClickListener(this));
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the order the confirmation closes the sheet; after a failure it goes away.
                if (purchased) {
                    closeActivity();
                } else if (!buyInProgress) {
                    handler.post(new HideViewRunnable(ActivityBuy.this));
                }
            }
        });

        walletClient = new WalletClient(this);

        updateButtons();
        refreshOrderSummary();
    }

    @Override
    protected void onDestroy() {
        walletClient.disconnect();
        super.onDestroy();
    }

    final void closeActivity() {
        finish();
        overridePendingTransition(0, R.anim.from_bottom_out);
    }

    /** Asks the server for the cart: a new one first, later the same one with the current picks. */
    final void refreshOrderSummary() {
        showLoading();
        String variantId = state.inventory != null ? state.inventory.getVariantId() : null;
        String addressId = state.shippingAddress != null ? String.valueOf(state.shippingAddress.getId()) : null;
        if (state.cart == null) {
            EventBus.getDefault().send(new CartResponse(product.getProduct().getId(), state.quantity, variantId, addressId),
                    cartCallback);
        } else {
            EventBus.getDefault().send(new CartRefreshResponse(state.cart.getId(), state.quantity, variantId, addressId),
                    cartRefreshCallback);
        }
    }

    private void showLoading() {
        loading = true;
        sections.setHeaderProgress("ATTR_SHIPPING", true);
        sections.setHeaderProgress("ATTR_EST_TOTAL", true);
    }

    final void hideLoading() {
        loading = false;
        sections.setHeaderProgress("ATTR_SHIPPING", false);
        sections.setHeaderProgress("ATTR_EST_TOTAL", false);
    }

    /**
     * The credits taken off (the ones asked for on their own, else those the cart carries), or
     * null while there are none.
     */
    final SpringAdjustments getAdjustments() {
        SpringAdjustments adjustments = state.adjustments;
        if (adjustments == null && state.cart != null) {
            adjustments = state.cart.getSpringAdjustments();
        }
        boolean hasCredits = adjustments != null && !TextUtils.isEmpty(adjustments.getTotalAmountCents())
                && !"0".equals(adjustments.getTotalAmountCents());
        return hasCredits ? adjustments : null;
    }

    /**
     * Shows what the cart says about shipping; a cart not seen before has its credits asked for.
     */
    final void updateCart() {
        Cart cart = state.cart;
        if (cart != null && cart.getShippingMethod() != null && !TextUtils.isEmpty(cart.getShippingMethod().getName())) {
            sections.setHeaderValue("ATTR_SHIPPING", cart.getShippingMethod().getCost(), -1);
        } else if (state.shippingAddress == null) {
            sections.setHeaderValue("ATTR_SHIPPING", getString(R.string.address_required), -1);
        }
        if (cart != null && cart != adjustedCart) {
            adjustedCart = cart;
            EventBus.getDefault().send(new AdjustmentsResponse(cart.getId()), adjustmentsCallback);
        }
    }

    final void updatePrices() {
        if (state.cart != null) {
            sections.setHeaderValue("ATTR_EST_TOTAL", state.cart.getTotalPrice(), -1);
        }
    }

    /** The slider works once there is a cart, while no order is being placed. */
    final void updateButtons() {
        sections.setBuyBtnEnabled(state.cart != null && !buyInProgress && !purchased);
        if (checkoutPending && !loading) {
            checkoutPending = false;
            startCheckout();
        }
    }

    final boolean isBuyInProgress() {
        return buyInProgress;
    }

    /**
     * The slide to pay: opens the first section still to be picked (offering the wallet first
     * when the buyer has one), or places the order.
     */
    final void startCheckout() {
        if (buyInProgress || purchased) {
            return;
        }
        if (loading || state.cart == null) {
            checkoutPending = state.cart != null;
            sections.animateBuyButton(true);
            return;
        }
        if (maskedWallet != null && state.shippingAddress == null) {
            // The wallet's address is still on its way to the server.
            sections.animateBuyButton(true);
            return;
        }
        String missing = null;
        if (state.inventory == null) {
            missing = "ATTR_SIZE";
        } else if (maskedWallet == null && state.creditCard == null && !cardPathChosen && WalletClient.isWalletReady()) {
            sections.animateBuyButton(true);
            ActivityBuyOptions.start(this, state.cart.getTotalPrice(), REQUEST_BUY_OPTIONS);
            return;
        } else if (state.shippingAddress == null) {
            missing = "ATTR_SHIP_TO";
        } else if (maskedWallet == null && state.creditCard == null) {
            missing = "ATTR_PAYMENT";
        }
        if (missing != null) {
            sections.animateBuyButton(true);
            // Opens the section only while none is open.
            if (sections.getVisibleFragment() == null || sections.getVisibleFragment().getView() == null
                    || !sections.getVisibleFragment().getView().isShown()) {
                sections.expand(sections.indexOfTag(missing));
            }
            return;
        }
        startBuy();
    }

    /** After the wallet's address came in and its section closed, the purchase goes on. */
    final void resumePurchase() {
        startCheckout();
    }

    /** Places the order: through the wallet when one was chosen, else with the picked card. */
    final void startBuy() {
        buyInProgress = true;
        fullWallet = null;
        overlay.setVisibility(View.VISIBLE);
        overlayProgress.setVisibility(View.VISIBLE);
        overlayMessage.setText(R.string.placing_your_order);
        retryButton.setVisibility(View.GONE);
        updateButtons();
        new BuyWalletRequestRunnable(this).run();
    }

    /** The full wallet's proxy card becomes a saved card (through Stripe), which the order is placed with. */
    private void payWithFullWallet() {
        ProxyCard proxyCard = fullWallet.proxyCard;
        Address billing = fullWallet.billingAddress;
        Card card = new Card(proxyCard.number, proxyCard.expirationMonth, proxyCard.expirationYear, proxyCard.cvn);
        if (billing != null) {
            card.setName(billing.name);
            card.setAddressLine1(billing.c);
            card.setAddressCity(billing.g);
            card.setAddressState(billing.h);
            card.setAddressZip(billing.i);
        }
        new Stripe(IntArrayStrings.toCharString()).createToken(card, new BuyWalletTokenCallback(this));
    }

    /** The wallet was picked: it gives the address (saved on the server for this order) and pays. */
    private void onWalletChosen() {
        Address address = maskedWallet.g;
        sections.setHeaderValue("ATTR_SHIP_TO", WalletUtils.formatAddress(maskedWallet), -1);
        sections.setHeaderValue("ATTR_PAYMENT", getString(R.string.google_wallet), -1);
        sections.setSectionEnabled("ATTR_SHIP_TO", false);
        sections.setSectionEnabled("ATTR_PAYMENT", false);
        sections.setHeaderProgress("ATTR_SHIP_TO", true);
        AddressRequest request = new AddressRequest(address.c, address.g, address.name, address.phoneNumber, address.h,
                address.i, true);
        EventBus.getDefault().send(request, addressCallback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_BUY_OPTIONS) {
            if (resultCode == RESULT_OK && data != null) {
                if (data.getIntExtra("KEY_WALLET_REQUEST_TYPE", 1) == 2) {
                    maskedWallet = data.getParcelableExtra("com.google.android.gms.wallet.EXTRA_MASKED_WALLET");
                    onWalletChosen();
                } else {
                    cardPathChosen = true;
                    startCheckout();
                }
            }
        } else if (requestCode == REQUEST_FULL_WALLET) {
            if (resultCode == RESULT_OK && data != null) {
                fullWallet = data.getParcelableExtra("com.google.android.gms.wallet.EXTRA_FULL_WALLET");
                payWithFullWallet();
            } else {
                WalletUtils.showWalletError(this,
                        data != null ? data.getIntExtra("com.google.android.gms.wallet.EXTRA_ERROR_CODE", 413) : 413);
                showOrderNotPlaced(this);
            }
        }
    }

    @Override
    public final void onQuantityChanged(int quantity) {
        state.quantity = quantity;
        refreshOrderSummary();
    }

    @Override
    public final void onInventorySelected(Inventory inventory) {
        state.inventory = inventory;
        sections.setHeaderValue("ATTR_SIZE", inventory.getSize(), -1);
        sections.refresh();
        refreshOrderSummary();
    }

    @Override
    public final void onShippingAddressSelected(PodAddress address) {
        state.shippingAddress = address;
        sections.setHeaderValue("ATTR_SHIP_TO", address.getSnippet(), -1);
        sections.refresh();
        refreshOrderSummary();
    }

    @Override
    public final void onPaymentCardSelected(PodCreditCard card) {
        state.creditCard = card;
        sections.setHeaderValue("ATTR_PAYMENT", card.getSnippet(), -1);
        sections.refresh();
        updateButtons();
    }

    @Override
    public final void onCheckoutDone() {
        startCheckout();
    }

    @Override
    public final void onPurchaseConfirmed() {
        startCheckout();
    }

    @Override
    public final void onPurchaseDismissed() {
        sections.animateBuyButton(true);
    }

    /**
     * The credits row, once the credits have a total: a header inserted above the review, and the
     * review enabled once the credits are known.
     */
    static void showCredits(ActivityBuy buy) {
        SpringAdjustments adjustments = buy.getAdjustments();
        boolean hasCredits = adjustments != null;
        if (hasCredits && buy.sections.indexOfTag("ATTR_CREDITS") < 0) {
            View header = buy.sections.createHeaderView(LayoutInflater.from(buy), "ATTR_CREDITS", adjustments.getTitle(), false);
            header.setOnClickListener(buy.sections.headerClickListener);
            buy.sections.sections.add(new ViewTag(header, buy.sections.indexOfTag("ATTR_EST_TOTAL")));
            buy.sections.layoutPending();
        }
        if (hasCredits) {
            buy.sections.setHeaderValue("ATTR_CREDITS", adjustments.getTotalAmount(), buy.getResources().getColor(R.color.gold));
        }
        buy.sections.setSectionEnabled("ATTR_EST_TOTAL", buy.state.cart != null && buy.state.adjustments != null);
    }

    /** The open review, if any, shows the new cart and credits. */
    static void updateOpenReview(ActivityBuy buy) {
        Fragment visible = buy.sections.getVisibleFragment();
        if (visible instanceof ReviewOrderFragment && buy.state.cart != null) {
            ReviewOrderFragment review = (ReviewOrderFragment) visible;
            review.cart = buy.state.cart;
            review.adjustments = buy.getAdjustments();
            review.inProgress = false;
            if (review.getView() != null) {
                review.updatePrices();
            }
        }
    }

    /** The order is placed: the confirmation shows, and a tap closes the sheet. */
    static void showOrderPlaced(ActivityBuy buy) {
        buy.buyInProgress = false;
        buy.purchased = true;
        buy.overlay.setVisibility(View.VISIBLE);
        buy.overlayProgress.setVisibility(View.GONE);
        buy.overlayMessage.setText(R.string.order_placed);
        buy.retryButton.setVisibility(View.GONE);
        buy.setResult(RESULT_OK);
        buy.updateButtons();
    }

    /** Placing the order failed: the message and a retry show, and the slider goes back. */
    static void showOrderNotPlaced(ActivityBuy buy) {
        buy.buyInProgress = false;
        buy.overlay.setVisibility(View.VISIBLE);
        buy.overlayProgress.setVisibility(View.GONE);
        buy.overlayMessage.setText(R.string.order_not_placed);
        buy.retryButton.setVisibility(View.VISIBLE);
        buy.sections.animateBuyButton(true);
        buy.updateButtons();
    }

    /** The wallet's address request is over. */
    static void endAddressProgress(ActivityBuy buy) {
        buy.sections.setHeaderProgress("ATTR_SHIP_TO", false);
    }
}
