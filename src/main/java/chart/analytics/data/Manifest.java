/*
 * Exposes one permission name string as a compile-time constant.
 */
package chart.analytics.data;

public final class Manifest {

    public static final class permission {

        public static final String C2D_MESSAGE = "chart.maker.data.draw.make.work.bacapps.permission.C2D_MESSAGE";
    }
}
