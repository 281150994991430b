/*
 * Construction registers the app's LayoutBinderMapper with the merged mapper, so layout lookups
 * consult it.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: the app's own layouts, which in turn add the library's.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.evvario.haascncapp.LayoutBinderMapper());
    }
}
