/*
 * Stand-in for the maker's common library event live data (com.gartelor.commonlibrary.base.livedata.event.EventLiveData):
 * a MutableLiveData for one-off events.
 */
package com.gartelor.commonlibrary.base.livedata.event;

import androidx.lifecycle.MutableLiveData;

public class EventLiveData<T> extends MutableLiveData<T> {
}
