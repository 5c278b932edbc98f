/*
 * Maps each server pod type name to the binder that renders it, and gives each name an integer
 * index for the lifetime of the registry. The constructor fills the name-to-binder map and numbers
 * the names in the map's iteration order. It then marks the indices of the tab bar and refine bar
 * as sticky. getInstance lazily builds one shared registry, and getPod and getPodClass look up a
 * name, returning null for unknown names.
 */
package com.rendalio.spring.android.cache;

import com.rendalio.spring.android.pods.ActivateSearchRenderer;
import com.rendalio.spring.android.pods.AddressBinder;
import com.rendalio.spring.android.pods.AnnouncementLabelBinder;
import com.rendalio.spring.android.pods.BrandHeaderBinder;
import com.rendalio.spring.android.pods.JustificationPodBinder;
import com.rendalio.spring.android.pods.MultiBrandHeaderBinder;
import com.rendalio.spring.android.pods.MyBrandsCollectionHeaderBinder;
import com.rendalio.spring.android.pods.MyBrandsOnboardingBrandCellBinder;
import com.rendalio.spring.android.pods.NewArrivalCardBinder;
import com.rendalio.spring.android.pods.OnboardingGenderBinder;
import com.rendalio.spring.android.pods.PodActivityRenderer;
import com.rendalio.spring.android.pods.PodBrandSearchSuggestionRenderer;
import com.rendalio.spring.android.pods.PodButtonRenderer;
import com.rendalio.spring.android.pods.PodCategoryBarEmptyRenderer;
import com.rendalio.spring.android.pods.PodCategoryBarRenderer;
import com.rendalio.spring.android.pods.PodCategoryPickerEmptyRenderer;
import com.rendalio.spring.android.pods.PodCollectionHeaderRenderer;
import com.rendalio.spring.android.pods.PodCollectionHorizontalRenderer;
import com.rendalio.spring.android.pods.PodCreditCardRenderer;
import com.rendalio.spring.android.pods.PodDividerRenderer;
import com.rendalio.spring.android.pods.PodDrawerHeaderRenderer;
import com.rendalio.spring.android.pods.PodDrawerItemRenderer;
import com.rendalio.spring.android.pods.PodDrawerTabBinder;
import com.rendalio.spring.android.pods.PodEmptyBinder;
import com.rendalio.spring.android.pods.PodEmptyRenderer;
import com.rendalio.spring.android.pods.PodFeedAnnouncementBinder;
import com.rendalio.spring.android.pods.PodFeedBrandBinder;
import com.rendalio.spring.android.pods.PodFeedButtonBinder;
import com.rendalio.spring.android.pods.PodFeedMessageBinder;
import com.rendalio.spring.android.pods.PodFeedTitleBinder;
import com.rendalio.spring.android.pods.PodFourUpCardFactory;
import com.rendalio.spring.android.pods.PodHorizontalProductMessageLinkFactory;
import com.rendalio.spring.android.pods.PodImageFactory;
import com.rendalio.spring.android.pods.PodItemBinder;
import com.rendalio.spring.android.pods.PodLabelFactory;
import com.rendalio.spring.android.pods.PodMoodboardFactory;
import com.rendalio.spring.android.pods.PodMyBrandCellFactory;
import com.rendalio.spring.android.pods.PodOnboardingTagRenderer;
import com.rendalio.spring.android.pods.PodOrderDetailsHeaderRenderer;
import com.rendalio.spring.android.pods.PodOrderDetailsProductRenderer;
import com.rendalio.spring.android.pods.PodOrderReceiptRenderer;
import com.rendalio.spring.android.pods.PodOrderReceiptRowRenderer;
import com.rendalio.spring.android.pods.PodPagingCarouselRenderer;
import com.rendalio.spring.android.pods.PodProductCard;
import com.rendalio.spring.android.pods.PodTabBarRenderer;
import com.rendalio.spring.android.pods.PodUserProfileOrderBinder;
import com.rendalio.spring.android.pods.ProductPodBinder;
import com.rendalio.spring.android.pods.PromoPodBinder;
import com.rendalio.spring.android.pods.RefineBarPodBinder;
import com.rendalio.spring.android.pods.RefineBrandPodBinder;
import com.rendalio.spring.android.pods.SearchCategoriesBinder;
import com.rendalio.spring.android.pods.SearchHeaderPodBinder;
import com.rendalio.spring.android.pods.ShopHomeBrandBinder;
import com.rendalio.spring.android.pods.ShopHomeBrowseShortcutsBinder;
import com.rendalio.spring.android.pods.ShortAbcBrandBinder;
import com.rendalio.spring.android.pods.ShortAbcMultiBrandBinder;
import com.rendalio.spring.android.pods.ShortBrandBinder;
import com.rendalio.spring.android.pods.SmallProductBinder;
import com.rendalio.spring.android.pods.SmallProductGridBinder;
import com.rendalio.spring.android.pods.SocialBinder;
import com.rendalio.spring.android.pods.SpotlightBinder;
import com.rendalio.spring.android.pods.StoreCellBinder;
import com.rendalio.spring.android.pods.StretchyHeaderBinder;
import com.rendalio.spring.android.pods.TabBinder;
import com.rendalio.spring.android.pods.TermSearchSuggestionRenderer;
import com.rendalio.spring.android.pods.TitlePlusTextRenderer;
import com.rendalio.spring.android.pods.ToggleRenderer;
import com.rendalio.spring.android.pods.TwoUpCardRenderer;
import com.rendalio.spring.android.pods.UnderlineLabelRenderer;
import com.rendalio.spring.android.pods.UnsupportedRenderer;
import com.rendalio.spring.android.pods.UserHeaderRenderer;
import com.rendalio.spring.android.pods.UserProfileCreditRenderer;
import com.rendalio.spring.android.pods.UserProfileCreditsHeaderRenderer;
import com.rendalio.spring.android.pods.VendorHeaderBinder;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Maps pod type names to the binders that render them.
 */
public final class PodRegistry {
  /**
   * Created on the first getInstance call and reused afterwards. The constructor is public, so
   * separate registries can also exist, each with its own binders and indices.
   */
  private static PodRegistry instance;
  /**
   * Keys are pod type names from the server. Each key holds its own binder instance, even where
   * two keys use the same binder class. The map is public and mutable, so entries added later get
   * no index.
   */
  public Map<String, PodItemBinder> pods;
  /**
   * Holds one distinct number per key in pods, from 0 up to the map size minus one. It is filled
   * once in the constructor, so names put into pods afterwards have no entry here.
   */
  public Map<String, Integer> podIndices;
  /**
   * Holds the podIndices numbers of the names treated as sticky, tab_bar and product_refine_bar.
   * As a HashSet, membership tests are direct and duplicate indices collapse.
   */
  public Set<Integer> stickyIndices;

  /**
   * Runs three steps in order: binders first, then indices from the finished map, then sticky
   * indices looked up from those indices. Each step needs the one before it.
   */
  public PodRegistry() {
    pods = new HashMap<String, PodItemBinder>();
    // The numbers later given to these names come from HashMap iteration order, not from the order
    // of these lines. Adding or removing a name can renumber others.
    pods.put("activity_item", new PodActivityRenderer());
    pods.put("address", new AddressBinder());
    pods.put("button", new PodButtonRenderer());
    pods.put("collection_header", new PodCollectionHeaderRenderer());
    pods.put("credit_card", new PodCreditCardRenderer());
    pods.put("divider", new PodDividerRenderer());
    pods.put("feed_announcement", new PodFeedAnnouncementBinder());
    // This entry and feed_horizontal_products below share the PodFeedBrandBinder class but get
    // separate instances and separate indices.
    pods.put("feed_brand_with_products", new PodFeedBrandBinder());
    pods.put("feed_button", new PodFeedButtonBinder());
    pods.put("feed_message", new PodFeedMessageBinder());
    pods.put("feed_title", new PodFeedTitleBinder());
    pods.put("feed_horizontal_products", new PodFeedBrandBinder());
    pods.put("horizontal_product_message_link", new PodHorizontalProductMessageLinkFactory());
    pods.put("image", new PodImageFactory());
    // "label" and "fade_label" likewise use two PodLabelFactory instances, so they map to
    // different indices.
    pods.put("label", new PodLabelFactory());
    pods.put("fade_label", new PodLabelFactory());
    pods.put("promo", new PromoPodBinder());
    pods.put("toggle", new ToggleRenderer());
    pods.put("product", new PodProductCard());
    pods.put("product_object", new ProductPodBinder());
    pods.put("short_brand", new ShortBrandBinder());
    pods.put("small_product", new SmallProductBinder());
    // pod_holder_small_product and the pod_holder_horizontal_product_message_link entry below both
    // get their own SmallProductGridBinder.
    pods.put("pod_holder_small_product", new SmallProductGridBinder());
    pods.put("pod_holder_horizontal_product_message_link", new SmallProductGridBinder());
    pods.put("spotlight", new SpotlightBinder());
    pods.put("stretchy_header", new StretchyHeaderBinder());
    pods.put("tab_bar", new PodTabBarRenderer());
    pods.put("underline_label", new UnderlineLabelRenderer());
    pods.put("drawer_header", new PodDrawerHeaderRenderer());
    pods.put("drawer_tab", new PodDrawerTabBinder());
    pods.put("drawer_item_secondary", new PodDrawerItemRenderer());
    pods.put("user_profile_order", new PodUserProfileOrderBinder());
    pods.put("order_details_header", new PodOrderDetailsHeaderRenderer());
    pods.put("order_details_product", new PodOrderDetailsProductRenderer());
    pods.put("order_receipt", new PodOrderReceiptRenderer());
    pods.put("receipt_row", new PodOrderReceiptRowRenderer());
    pods.put("title_plus_text", new TitlePlusTextRenderer());
    pods.put("user_profile_credits_header", new UserProfileCreditsHeaderRenderer());
    pods.put("user_profile_credit", new UserProfileCreditRenderer());
    pods.put("onboarding_gender", new OnboardingGenderBinder());
    pods.put("onboarding_tag", new PodOnboardingTagRenderer());
    pods.put("brand_header", new BrandHeaderBinder());
    pods.put("store_cell", new StoreCellBinder());
    pods.put("user_header", new UserHeaderRenderer());
    pods.put("vendor_tab", new TabBinder());
    pods.put("vendor_header", new VendorHeaderBinder());
    pods.put("empty", new PodEmptyBinder());
    pods.put("four_up_card", new PodFourUpCardFactory());
    pods.put("collection_horizontal", new PodCollectionHorizontalRenderer());
    pods.put("new_arrival_card", new NewArrivalCardBinder());
    pods.put("close", new PodEmptyRenderer());
    pods.put("vendor_social", new SocialBinder());
    pods.put("category_picker", new PodCategoryPickerEmptyRenderer());
    pods.put("product_refine_bar", new RefineBarPodBinder());
    pods.put("product_refine_brand", new RefineBrandPodBinder());
    pods.put("category_bar", new PodCategoryBarEmptyRenderer());
    pods.put("two_up_card", new TwoUpCardRenderer());
    pods.put("announcement_label", new AnnouncementLabelBinder());
    pods.put("short_abc_brand", new ShortAbcBrandBinder());
    pods.put("search_header_cell", new SearchHeaderPodBinder());
    pods.put("search_top_categories", new SearchCategoriesBinder());
    pods.put("term_search_suggestion", new TermSearchSuggestionRenderer());
    pods.put("brand_search_suggestion", new PodBrandSearchSuggestionRenderer());
    pods.put("activate_search", new ActivateSearchRenderer());
    pods.put("short_abc_multi_brand", new ShortAbcMultiBrandBinder());
    pods.put("abc_multi_brand_justification", new JustificationPodBinder());
    pods.put("abc_multi_brand_header", new MultiBrandHeaderBinder());
    pods.put("paging_carousel", new PodPagingCarouselRenderer());
    pods.put("shop_home_browse_shortcuts", new ShopHomeBrowseShortcutsBinder());
    pods.put("moodboard", new PodMoodboardFactory());
    pods.put("shop_home_brand", new ShopHomeBrandBinder());
    pods.put("brands_order_bar", new PodCategoryBarRenderer());
    pods.put("my_brands_collection_header", new MyBrandsCollectionHeaderBinder());
    pods.put("my_brand_cell", new PodMyBrandCellFactory());
    // This entry and its pod_holder counterpart below each get a separate
    // MyBrandsOnboardingBrandCellBinder.
    pods.put("my_brands_onboarding_brand_cell", new MyBrandsOnboardingBrandCellBinder());
    pods.put("pod_holder_my_brands_onboarding_brand_cell", new MyBrandsOnboardingBrandCellBinder());
    // "unsupported" is registered like any other name; lookups of unknown names still return null
    // rather than this entry.
    pods.put("unsupported", new UnsupportedRenderer());

    podIndices = new HashMap<String, Integer>();
    // For example, if iteration visits "divider" and then "label", they receive 0 and 1. The
    // values depend only on iteration order.
    int index = 0;
    for (Map.Entry<String, PodItemBinder> entry : pods.entrySet()) {
      // index++ hands out the current value and then increments it, so the first entry gets 0.
      podIndices.put(entry.getKey(), index++);
    }

    stickyIndices = new HashSet<Integer>();
    // Both names must stay registered above. Otherwise get returns null for the missing name, and
    // the set holds a null instead of an index.
    stickyIndices.add(podIndices.get("tab_bar"));
    stickyIndices.add(podIndices.get("product_refine_bar"));
  }

  /**
   * The first call constructs the registry, its binders and indices; later calls return that same
   * object.
   */
  public static PodRegistry getInstance() {
    if (instance == null) {
      instance = new PodRegistry();
    }
    return instance;
  }

  /**
   * Returns the shared binder for the name, or null when the name has no entry. The wildcard type
   * leaves the caller to cast.
   */
  public PodItemBinder<?, ?> getPod(String podName) {
    return pods.get(podName);
  }

  /**
   * An unknown name gives null instead of throwing. Otherwise the binder's own getPodClass answer
   * is returned; for example, "label" yields whatever PodLabelFactory reports.
   */
  public Class getPodClass(String podName) {
    PodItemBinder pod = pods.get(podName);
    return pod != null ? pod.getPodClass() : null;
  }

}
