/*
 * Shows a searchable, paged list of brand pods for picking brand refinements. Fetches go through a
 * PodListHelper bound to a data id that is saved across recreation, so the same stored results are
 * found again. Typing is debounced by SearchTextWatcher into SearchRunnable, which calls
 * requestSearch. A search asked for while a fetch is running is held in searchPending and sent
 * from onResponse. onCreate must create refineModel before initViews uses it, and the listeners
 * built in the constructor are attached in initViews only when the host is a BaseDataActivity.
 */
package com.rendalio.spring.android.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.rendalio.spring.android.BaseDataActivity;
import com.rendalio.spring.android.DataCallbackHolder;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.adapter.PodAdapter;
import com.rendalio.spring.android.api.requests.SearchRequest;
import com.rendalio.spring.android.fragments.pods.PodListHelper;
import com.rendalio.spring.android.callbacks.RefreshListener;
import com.rendalio.spring.android.views.EditTextBackEvent;
import com.rendalio.spring.android.views.VoidCallback;

import java.util.UUID;

public class BrowseRefineBrandsFragment extends BaseFragment implements DataCallbackHolder,
    RefreshListener {
  /**
   * Both are set in the static block; DATA_ID_KEY is TAG plus a suffix and keys dataId in the
   * saved state.
   */
  static final String TAG;
  private String dataId;
  private static final String DATA_ID_KEY;
  /**
   * Read from the arguments in initViews; BrandClickListener uses it as the refinement key for
   * brand ids.
   */
  public String refinementKeyName;

  PodListHelper refineModel;
  EditTextBackEvent searchBox;
  Button cancelButton;
  Handler handler;
  /**
   * Set when a search is requested while a fetch is running. The next response clears it and
   * sends the search.
   */
  boolean searchPending;
  PodAdapter adapter;

  private ListView listView;
  /**
   * The last query sent by SearchRunnable. It starts empty, so an empty box triggers no extra
   * search.
   */
  String lastQuery;

  private AdapterView.OnItemClickListener itemClickListener;
  TextWatcher searchWatcher;
  private View.OnFocusChangeListener focusListener;
  Runnable searchRunnable;
  private AbsListView.OnScrollListener scrollListener;
  private View.OnClickListener cancelClickListener;
  private TextView.OnEditorActionListener editorActionListener;
  private VoidCallback imeBackListener;


  static {
    TAG = BrowseRefineBrandsFragment.class.getSimpleName();
    DATA_ID_KEY = TAG + ".KEY_FRAGMENT_DATA_ID";
  }

  /**
   * Each listener is built once per instance and holds this fragment, so handler.removeCallbacks
   * and removeTextChangedListener can later match the same objects.
   */
  public BrowseRefineBrandsFragment() {
    this.lastQuery = "";
    this.itemClickListener = new BrandClickListener(this);
    this.searchWatcher = new SearchTextWatcher(this);
    this.focusListener = new SearchFocusListener(this);
    this.searchRunnable = new SearchRunnable(this);
    this.scrollListener = new PagingScrollListener(this);
    this.cancelClickListener = new ClearSearchClickListener(this);
    this.editorActionListener = new SearchEditorActionListener(this);
    this.imeBackListener = new ImeBackListener(this);
  }

    // Starts a search now, or marks it as pending while another fetch is running.
    static void requestSearch(BrowseRefineBrandsFragment fragment, String query) {
      // With no fetch running, the query goes out at once. Otherwise only the flag is set, and
      // onResponse later sends the box's text at that moment rather than this query.
      if (!fragment.refineModel.hasPendingFetch()) {
        SearchRequest searchRequest = new SearchRequest(query);
        fragment.refineModel.fetchPods(fragment.getActivity(), fragment, searchRequest);
      } else {
        fragment.searchPending = true;
      }
    }
    
    /**
     * The refinement key travels in the arguments bundle so it survives fragment recreation.
     */
    public static BrowseRefineBrandsFragment newInstance(String refinementKey) {
      Bundle args = new Bundle();
      args.putString("EXTRA_KEY_REFINEMENT_KEY_NAME", refinementKey);
      BrowseRefineBrandsFragment instance = new BrowseRefineBrandsFragment();
      instance.setArguments(args);
      return instance;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // A saved id reuses the earlier PodListHelper data; a fresh start makes a new id through
      // getDataId.
      if (savedInstanceState != null) {
        this.dataId = savedInstanceState.getString(DATA_ID_KEY);
      } else {
        this.dataId = getDataId();
      }

      // refineModel must exist before initViews, which reads its pods and starts the first fetch.
      this.refineModel = new PodListHelper(this.dataId);
      this.refineModel.getPods(getActivity());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      // Keeps the id so the next onCreate binds to the same stored data.
      outState.putString(DATA_ID_KEY, this.dataId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
      View v = inflater.inflate(R.layout.fragment_browse_refine_brands, container, false);

      this.searchBox = (EditTextBackEvent) v.findViewById(R.id.search_box);
      this.cancelButton = (Button) v.findViewById(R.id.btn_cancel);
      this.listView = (ListView) v.findViewById(android.R.id.list);
      // The back listener is set here, unlike the others, which initViews sets only for a
      // BaseDataActivity host.
      this.searchBox.setOnEditTextImeBackListener(this.imeBackListener);
      return v;
    }

    @Override
    protected final void initViews() {
        this.refinementKeyName = getArguments().getString("EXTRA_KEY_REFINEMENT_KEY_NAME");
        this.handler = new Handler();
        // The adapter and all listeners are set up only when the host is a BaseDataActivity.
        if (getActivity() instanceof BaseDataActivity) {
          BaseDataActivity activity = (BaseDataActivity) getActivity();
          this.adapter = new PodAdapter(this, activity.dataFragment);
          // The adapter starts with any pods already stored for this data id; the empty request
          // below then starts a fresh fetch.
          this.adapter.setPods(this.refineModel.getPods(activity));
          this.listView.setAdapter(this.adapter);
          this.listView.setEmptyView(getView().findViewById(android.R.id.empty));
          this.listView.setOnItemClickListener(this.itemClickListener);
          this.listView.setOnScrollListener(this.scrollListener);
          this.listView.setDividerHeight(0);
          this.cancelButton.setOnClickListener(this.cancelClickListener);
          SearchRequest firstRequest = new SearchRequest();
          this.refineModel.fetchPods(getActivity(), this, firstRequest);
          // Done is the only action SearchEditorActionListener handles.
          this.searchBox.setImeOptions(EditorInfo.IME_ACTION_DONE);
          this.searchBox.setHint(R.string.search);
          this.searchBox.addTextChangedListener(this.searchWatcher);
          this.searchBox.setOnFocusChangeListener(this.focusListener);
          this.searchBox.setOnEditorActionListener(this.editorActionListener);
        }
    }

    @Override
    public final void onDataChanged() {
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Clears the pending flag and sends the deferred search with the current query.
     */
    @Override
    public final void onResponse(com.requests.core.ApiResponse callContext) {
        if (this.searchPending) {
            this.searchPending = false;
            this.refineModel.fetchPods(getActivity(), this,
                new SearchRequest(this.searchBox.getText().toString()));
        }
    }
    
    @Override
    protected final void loadContent() {
    }

    @Override
    protected final String getScreenName() {
        return "browse_refine_brands";
    }

    @Override
    public final void onRefresh() {
        this.adapter.notifyDataSetChanged();
    }

    @Override
    protected final void refresh() {
    }

    @Override
    public final String getDataId() {        
        // Generates the id once, as class name, a dash and a random UUID; later calls return the
        // same value.
        if (TextUtils.isEmpty(this.dataId)) {
            this.dataId = getClass().getSimpleName() + "-" + UUID.randomUUID().toString();
        }
        return this.dataId;
    }
}
