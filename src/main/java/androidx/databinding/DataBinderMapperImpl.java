package androidx.databinding;

/**
 * The app's mapper, which the data binding runtime asks for every layout: the launcher module's
 * mapper and, through it, those of the modules it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * The data binding runtime loads this class by its name, so its name and package must stay as
     * they are.
     */
    DataBinderMapperImpl() {
        addMapper(new com.jallevia.launcher.DataBinderMapperImpl());
    }
}
