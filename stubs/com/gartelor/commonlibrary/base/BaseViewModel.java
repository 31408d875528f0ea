/*
 * Stand-in for the maker's common library view-model base (com.gartelor.commonlibrary.base.BaseViewModel).
 */
package com.gartelor.commonlibrary.base;

import androidx.lifecycle.ViewModel;

public abstract class BaseViewModel extends ViewModel {
}
