// Stand-in for Tangram BaseTangramEngine: the service manager of a page (card resolver, MVHelper, supports) and the owner
// of its adapter; setData parses the JSON through the data parser into cards and shows them in the bound RecyclerView.
// Tangram (alibaba/Tangram-Android) is served only on the old support library (android.support.v7 RecyclerView, via
// vlayout), which cannot load beside androidx; this stand-in is written on androidx instead.
package com.tmall.wireless.tangram;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.tmall.wireless.tangram.core.adapter.GroupBasicAdapter;
import com.tmall.wireless.tangram.core.service.ServiceManager;
import com.tmall.wireless.tangram.dataparser.DataParser;
import com.tmall.wireless.tangram.dataparser.concrete.Card;
import com.tmall.wireless.tangram.dataparser.concrete.CardResolver;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseTangramEngine implements ServiceManager {
    private final Map<Class<?>, Object> mServices = new HashMap<>();
    private final DataParser<JSONObject, JSONArray, Card, BaseCell> mDataParser;
    private final VirtualLayoutManager mLayoutManager;
    private final GroupBasicAdapter mGroupBasicAdapter;
    private RecyclerView mContentView;

    public BaseTangramEngine(Context context, DataParser<JSONObject, JSONArray, Card, BaseCell> dataParser,
                             MVHelper mvHelper, CardResolver cardResolver) {
        mDataParser = dataParser;
        register(MVHelper.class, mvHelper);
        register(CardResolver.class, cardResolver);
        mGroupBasicAdapter = new GroupBasicAdapter(context, this, mvHelper);
        mLayoutManager = new VirtualLayoutManager(context);
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return mGroupBasicAdapter.getSpanSize(position, VirtualLayoutManager.SPAN_COUNT);
            }
        });
    }

    @Override
    public <S> void register(Class<S> type, S service) {
        mServices.put(type, service);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <S> S getService(Class<S> type) {
        return (S) mServices.get(type);
    }

    public GroupBasicAdapter getGroupBasicAdapter() {
        return mGroupBasicAdapter;
    }

    public void bindView(RecyclerView view) {
        mContentView = view;
        view.setLayoutManager(mLayoutManager);
        view.setAdapter(mGroupBasicAdapter);
    }

    public void setData(JSONArray data) {
        List<Card> cards = mDataParser.parseGroup(data, this);
        mGroupBasicAdapter.setData(cards == null ? new ArrayList<Card>() : cards);
    }

    public void destroy() {
        mGroupBasicAdapter.setData(new ArrayList<Card>());
        if (mContentView != null) {
            mContentView.setAdapter(null);
            mContentView = null;
        }
        mServices.clear();
    }
}
