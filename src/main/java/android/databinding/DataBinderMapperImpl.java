package android.databinding;

/** The app's binding mapper, as the data-binding build writes it: one mapper for each package with layouts. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    public DataBinderMapperImpl() {
        addMapper(new com.velrirex.daidai.DataBinderMapperImpl());
        addMapper(new com.soldatra.DataBinderMapperImpl());
        addMapper(new com.dorlaro.DataBinderMapperImpl());
        addMapper(new com.rallaria.DataBinderMapperImpl());
        addMapper(new com.welritec.DataBinderMapperImpl());
    }
}
