/*
 * Registers the generated mapper of com.coloros.scenemode in the constructor, so data-binding
 * lookups reach the app's layouts through this merged mapper.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads, as the data-binding compiler generates it: the app's own mapper, merged.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.coloros.scenemode.DataBinderMapperImpl());
    }
}
