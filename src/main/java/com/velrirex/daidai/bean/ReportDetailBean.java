/*
 * Models a report detail as a tree of parcelable objects: a visibility flag, an analysis part with
 * a conclusion and a list of suggestions, and a base-info part wrapping a DataBean. Each level
 * writes its children with writeParcelable and reads them back with readParcelable. A parcel round
 * trip therefore walks the tree top-down, and each nested class's own CREATOR rebuilds its node.
 * Each writeToParcel and Parcel constructor pair must keep the same field order and types, and a
 * null child written at any level comes back as null.
 */
package com.velrirex.daidai.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ReportDetailBean implements Parcelable {

    public boolean is_show;
    public ReportAnalysisBean report_analysis;
    public BaseInfoBean base_info;


    public ReportDetailBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // is_show is stored as a single byte, 1 for true, and is read back as true for any nonzero
        // value.
        dest.writeByte(this.is_show ? (byte) 1 : (byte) 0);
        // writeParcelable records the child's class name before its fields, which is why the
        // constructor passes the child's class loader to readParcelable.
        dest.writeParcelable(this.report_analysis, flags);
        dest.writeParcelable(this.base_info, flags);
    }

    protected ReportDetailBean(Parcel in) {
        this.is_show = in.readByte() != 0;
        this.report_analysis = in.readParcelable(ReportAnalysisBean.class.getClassLoader());
        this.base_info = in.readParcelable(BaseInfoBean.class.getClassLoader());
    }

    /**
     * CREATOR is the field the framework looks up to rebuild this object from a Parcel, and
     * newArray supports typed array creation.
     */
    public static final Creator<ReportDetailBean> CREATOR = new Creator<ReportDetailBean>() {
        @Override
        public ReportDetailBean createFromParcel(Parcel source) {
            return new ReportDetailBean(source);
        }

        @Override
        public ReportDetailBean[] newArray(int size) {
            return new ReportDetailBean[size];
        }
    };

    /**
     * Groups the analysis conclusion and the suggestions. Both children are written as nested
     * parcelables in that order, and either may be null.
     */
    public static class ReportAnalysisBean implements Parcelable {


        public AnalysisConclusionBean analysis_conclusion;
        public SuggestBean suggest;

        public ReportAnalysisBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.analysis_conclusion, flags);
            dest.writeParcelable(this.suggest, flags);
        }

        /**
         * Reads the children in the same order writeToParcel wrote them: the conclusion first,
         * then suggest.
         */
        protected ReportAnalysisBean(Parcel in) {
            this.analysis_conclusion = in.readParcelable(AnalysisConclusionBean.class.getClassLoader());
            this.suggest = in.readParcelable(SuggestBean.class.getClassLoader());
        }

        public static final Creator<ReportAnalysisBean> CREATOR = new Creator<ReportAnalysisBean>() {
            @Override
            public ReportAnalysisBean createFromParcel(Parcel source) {
                return new ReportAnalysisBean(source);
            }

            @Override
            public ReportAnalysisBean[] newArray(int size) {
                return new ReportAnalysisBean[size];
            }
        };

        /**
         * Leaf node holding two strings, name then msg, which are written and read in that order.
         */
        public static class AnalysisConclusionBean implements Parcelable {


            public String name;
            public String msg;


            public AnalysisConclusionBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.name);
                dest.writeString(this.msg);
            }

            protected AnalysisConclusionBean(Parcel in) {
                this.name = in.readString();
                this.msg = in.readString();
            }

            public static final Creator<AnalysisConclusionBean> CREATOR = new Creator<AnalysisConclusionBean>() {
                @Override
                public AnalysisConclusionBean createFromParcel(Parcel source) {
                    return new AnalysisConclusionBean(source);
                }

                @Override
                public AnalysisConclusionBean[] newArray(int size) {
                    return new AnalysisConclusionBean[size];
                }
            };
        }

        /**
         * Unlike in the conclusion, msg here is a list of strings, so it uses writeStringList and
         * createStringArrayList rather than single string calls.
         */
        public static class SuggestBean implements Parcelable {


            public String name;
            public List<String> msg;


            public SuggestBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.name);
                dest.writeStringList(this.msg);
            }

            protected SuggestBean(Parcel in) {
                this.name = in.readString();
                // createStringArrayList allocates the list itself, so no empty list needs to be
                // prepared before reading.
                this.msg = in.createStringArrayList();
            }

            public static final Creator<SuggestBean> CREATOR = new Creator<SuggestBean>() {
                @Override
                public SuggestBean createFromParcel(Parcel source) {
                    return new SuggestBean(source);
                }

                @Override
                public SuggestBean[] newArray(int size) {
                    return new SuggestBean[size];
                }
            };
        }
    }

    /**
     * Wrapper whose only content is the nested DataBean, which is parcelled as one nullable child.
     */
    public static class BaseInfoBean implements Parcelable {
        public DataBean data;

        public BaseInfoBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.data, flags);
        }

        /**
         * Passing DataBean's class loader lets readParcelable resolve the nested class name
         * recorded on the write side.
         */
        protected BaseInfoBean(Parcel in) {
            this.data = in.readParcelable(DataBean.class.getClassLoader());
        }

        public static final Creator<BaseInfoBean> CREATOR = new Creator<BaseInfoBean>() {
            @Override
            public BaseInfoBean createFromParcel(Parcel source) {
                return new BaseInfoBean(source);
            }

            @Override
            public BaseInfoBean[] newArray(int size) {
                return new BaseInfoBean[size];
            }
        };

        /**
         * Holds five strings and the int age, with age written fourth, between id_no and place.
         */
        public static class DataBean implements Parcelable {

            public String name;
            public String phone;
            public String id_no;
            public int age;
            public String place;
            public String time;


            public DataBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.name);
                dest.writeString(this.phone);
                dest.writeString(this.id_no);
                // age sits between string values, so the constructor must call readInt at the same
                // position or the remaining strings shift.
                dest.writeInt(this.age);
                dest.writeString(this.place);
                dest.writeString(this.time);
            }

            protected DataBean(Parcel in) {
                this.name = in.readString();
                this.phone = in.readString();
                this.id_no = in.readString();
                this.age = in.readInt();
                this.place = in.readString();
                this.time = in.readString();
            }

            public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
                @Override
                public DataBean createFromParcel(Parcel source) {
                    return new DataBean(source);
                }

                @Override
                public DataBean[] newArray(int size) {
                    return new DataBean[size];
                }
            };
        }
    }
}
