// Stand-in for Tangram core.service.ServiceManager: services registered by class (resolvers, supports) for parsers,
// cards and cells to look up.
// Tangram (alibaba/Tangram-Android) is served only on the old support library (android.support.v7 RecyclerView, via
// vlayout), which cannot load beside androidx; this stand-in is written on androidx instead.
package com.tmall.wireless.tangram.core.service;

public interface ServiceManager {
    <S> void register(Class<S> type, S service);

    <S> S getService(Class<S> type);
}
