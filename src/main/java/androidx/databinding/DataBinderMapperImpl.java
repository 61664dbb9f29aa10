/*
 * Adds the app module's generated binding mapper to the merged mapper, so DataBindingUtil lookups
 * for the app's layouts reach it.
 */
package androidx.databinding;

/**
 * The application's merged binding mapper, the one DataBindingUtil asks: the app module's mapper
 * and, through its collectDependencies(), the mappers of the binding libraries it uses.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    public DataBinderMapperImpl() {
        addMapper(new com.torletor.hiyo.DataBinderMapperImpl());
    }
}
