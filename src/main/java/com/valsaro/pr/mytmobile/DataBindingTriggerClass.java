package com.valsaro.pr.mytmobile;

import androidx.databinding.BindingBuildInfo;

/* This is here to trigger Data Binding to generate the binding classes. */
@BindingBuildInfo
public class DataBindingTriggerClass {
}
