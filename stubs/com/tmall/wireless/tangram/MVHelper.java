// Stand-in for Tangram MVHelper: the registry of cell types (cell class and view class per type name) that makes cells
// and their views and binds one to the other (cellInited, bindView, postBindView for ITangramViewLifeCycle views).
// Tangram (alibaba/Tangram-Android) is served only on the old support library (android.support.v7 RecyclerView, via
// vlayout), which cannot load beside androidx; this stand-in is written on androidx instead.
package com.tmall.wireless.tangram;

import android.content.Context;
import android.view.View;

import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

import java.util.HashMap;
import java.util.Map;

public class MVHelper {
    private final MVResolver mvResolver = new MVResolver();
    private final Map<String, Class<? extends BaseCell>> cellClasses = new HashMap<>();
    private final Map<String, Class<? extends View>> viewClasses = new HashMap<>();

    public MVResolver resolver() {
        return mvResolver;
    }

    public void register(String type, Class<? extends BaseCell> cellClass, Class<? extends View> viewClass) {
        if (cellClass != null) {
            cellClasses.put(type, cellClass);
        }
        viewClasses.put(type, viewClass);
    }

    /** A new cell of the registered type (a plain BaseCell when only a view was registered), or null for unknown types. */
    public BaseCell createCell(String type) {
        if (type == null || !viewClasses.containsKey(type)) {
            return null;
        }
        Class<? extends BaseCell> cellClass = cellClasses.get(type);
        if (cellClass == null) {
            return new BaseCell();
        }
        try {
            return cellClass.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create cell " + cellClass.getName(), e);
        }
    }

    public View createView(Context context, String type) {
        Class<? extends View> viewClass = viewClasses.get(type);
        try {
            return viewClass.getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            throw new IllegalStateException("cannot create view " + viewClass, e);
        }
    }

    @SuppressWarnings("unchecked")
    public void bind(BaseCell cell, View view) {
        if (view instanceof ITangramViewLifeCycle) {
            ((ITangramViewLifeCycle) view).cellInited(cell);
        }
        cell.bindView(view);
        if (view instanceof ITangramViewLifeCycle) {
            ((ITangramViewLifeCycle) view).postBindView(cell);
        }
    }

    @SuppressWarnings("unchecked")
    public void unbind(BaseCell cell, View view) {
        if (view instanceof ITangramViewLifeCycle) {
            ((ITangramViewLifeCycle) view).postUnBindView(cell);
        }
    }
}
