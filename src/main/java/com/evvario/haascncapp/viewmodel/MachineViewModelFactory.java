/*
 * Supplies MachineDataViewModel with the Application and the machine it should show, which a
 * ViewModelProvider cannot pass by itself. create ignores the requested class and always builds a
 * MachineDataViewModel, cast unchecked to T.
 */
package com.evvario.haascncapp.viewmodel;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.evvario.haascncapp.model.EtMachineData;

public class MachineViewModelFactory implements ViewModelProvider.Factory
{
    private Application application;
    private EtMachineData machineData;

    public MachineViewModelFactory(Application application, EtMachineData machineData)
    {
        this.application = application;
        this.machineData = machineData;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass)
    {
        return (T) new MachineDataViewModel(application, machineData);
    }
}
