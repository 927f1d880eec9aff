/*
 * Each nested converter fixes the Java type of one column and inherits both directions from
 * JsonConverter, which reads that type from its own generic superclass and hands it to one shared
 * Gson instance. Supporting another column type means adding another empty subclass that names the
 * concrete type.
 */
package com.velrirex.daidai.greendao;

import com.google.gson.Gson;
import com.soldatra.protocol.bean.PrivacyBean;
import com.velrirex.daidai.bean.AndroidBean;
import com.velrirex.daidai.bean.Config;
import com.velrirex.daidai.bean.RecommentBean;
import com.velrirex.daidai.bean.RedButtonBean;
import com.velrirex.daidai.bean.ShareUrlBean;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * greenDAO converters of Config's object and list columns: each value is stored as its JSON text.
 */
public class ConfigConverters {

    private static final Gson GSON = new Gson();

    /** The stored type is the type argument that a subclass gives. */
    public abstract static class JsonConverter<T> implements PropertyConverter<T, String> {
        /**
         * Works only for a direct subclass that names a concrete type; a raw subclass, or a
         * subclass of one of the converters below, has no ParameterizedType here and fails with
         * ClassCastException when constructed.
         */
        private final Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];

        @Override
        public T convertToEntityProperty(String databaseValue) {
            // Passing the full Type rather than a Class lets Gson restore list elements as their
            // real class, for example AndroidBean objects for TabbarConverter instead of generic
            // maps.
            return GSON.fromJson(databaseValue, type);
        }

        @Override
        public String convertToDatabaseValue(T entityProperty) {
            return GSON.toJson(entityProperty);
        }
    }

    public static class StringListConverter extends JsonConverter<List<String>> {
    }

    public static class TabbarConverter extends JsonConverter<List<AndroidBean>> {
    }

    public static class PrivacyConverter extends JsonConverter<PrivacyBean> {
    }

    public static class ShareUrlConverter extends JsonConverter<ShareUrlBean> {
    }

    public static class FaceOcrConverter extends JsonConverter<Config.FaceOcr> {
    }

    public static class ProductSegmentConverter extends JsonConverter<Config.ProductSegment> {
    }

    public static class RedButtonListConverter extends JsonConverter<List<RedButtonBean>> {
    }

    public static class AccurateRecommendConverter extends JsonConverter<RecommentBean.AccurateRecommendBean> {
    }

    public static class UpdateConverter extends JsonConverter<Config.Update> {
    }

    public static class LaunchImageConverter extends JsonConverter<Config.LaunchImage> {
    }

    public static class DialogListConverter extends JsonConverter<List<Config.DialogBean>> {
    }
}
