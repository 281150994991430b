/*
 * Common AndroidViewModel base whose getContext returns the Application given to the constructor,
 * for subclasses and the screens using them.
 */
package com.evvario.haascncapp.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public abstract class BaseViewModel extends AndroidViewModel
{
    public BaseViewModel(Application application)
    {
        super(application);
    }

    public Application getContext()
    {
        return getApplication();
    }
}
