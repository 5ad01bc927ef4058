package androidx.databinding;

/**
 * The merged mapper that the data-binding compiler writes for an app: DataBindingUtil loads it by
 * this name. It adds the app's mapper, whose collectDependencies brings in the mappers of the
 * libraries (base adapters, actions, nalactivitysdk, payment capture, pushhandlersdk, signupsdk).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.valsaro.pr.mytmobile.DataBinderMapperImpl());
  }
}
