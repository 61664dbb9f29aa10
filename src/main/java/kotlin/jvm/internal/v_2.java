package kotlin.jvm.internal;

import kotlin.Metadata;
import kotlin.SinceKotlin;

@Metadata(
   mv = {1, 4, 0},
   bv = {1, 0, 3},
   k = 1,
   d1 = {"\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0010\u0006\n\u0002\b\n\n\u0002\u0010\b\n\u0002\b\u0011\b\u00c0\u0002\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u001d\u0010\u000bJ\u0006\u0010\u0003\u001a\u00020\u0002J\u0006\u0010\u0004\u001a\u00020\u0002J\u0006\u0010\u0005\u001a\u00020\u0002J\u0006\u0010\u0006\u001a\u00020\u0002J\u0006\u0010\u0007\u001a\u00020\u0002R\u001c\u0010\f\u001a\u00020\u00028\u0006@\u0007X\u0087T\u00a2\u0006\f\n\u0004\b\b\u0010\t\u0012\u0004\b\n\u0010\u000bR\u001c\u0010\u0011\u001a\u00020\r8\u0006@\u0007X\u0087T\u00a2\u0006\f\n\u0004\b\u000e\u0010\u000f\u0012\u0004\b\u0010\u0010\u000bR\u001c\u0010\u0013\u001a\u00020\u00028\u0006@\u0007X\u0087T\u00a2\u0006\f\n\u0004\b\u0006\u0010\t\u0012\u0004\b\u0012\u0010\u000bR\u001c\u0010\u0016\u001a\u00020\u00028\u0006@\u0007X\u0087T\u00a2\u0006\f\n\u0004\b\u0014\u0010\t\u0012\u0004\b\u0015\u0010\u000bR\u001c\u0010\u0018\u001a\u00020\r8\u0006@\u0007X\u0087T\u00a2\u0006\f\n\u0004\b\u0007\u0010\u000f\u0012\u0004\b\u0017\u0010\u000bR\u001c\u0010\u001a\u001a\u00020\u00028\u0006@\u0007X\u0087T\u00a2\u0006\f\n\u0004\b\u0004\u0010\t\u0012\u0004\b\u0019\u0010\u000bR\u001c\u0010\u001c\u001a\u00020\u00028\u0006@\u0007X\u0087T\u00a2\u0006\f\n\u0004\b\u0003\u0010\t\u0012\u0004\b\u001b\u0010\u000b\u00a8\u0006\u001e"},
   d2 = {"Lkotlin/jvm/internal/v;", "", "", "c", "a", "i", "e", "g", "d", "D", "getNEGATIVE_INFINITY$annotations", "()V", "NEGATIVE_INFINITY", "", "f", "I", "getSIZE_BYTES$annotations", "SIZE_BYTES", "getNaN$annotations", "NaN", "b", "getMAX_VALUE$annotations", "MAX_VALUE", "getSIZE_BITS$annotations", "SIZE_BITS", "getMIN_VALUE$annotations", "MIN_VALUE", "getPOSITIVE_INFINITY$annotations", "POSITIVE_INFINITY", "<init>", "kotlin-stdlib"}
)
public final class v_2 {
   public static final double a = 4.9E-324D;
   public static final double b = 1.7976931348623157E308D;
   public static final double c = Double.POSITIVE_INFINITY;
   public static final double d = Double.NEGATIVE_INFINITY;
   public static final double e = Double.NaN;
   public static final int f = 8;
   public static final int g = 64;
   public static final v_2 h = new v_2();

   private v_2() {
   }

   @SinceKotlin(
      version = "1.4"
   )
   public static void b() {
   }

   @SinceKotlin(
      version = "1.4"
   )
   public static void d() {
   }

   @SinceKotlin(
      version = "1.4"
   )
   public static void f() {
   }

   @SinceKotlin(
      version = "1.4"
   )
   public static void h() {
   }

   @SinceKotlin(
      version = "1.4"
   )
   public static void j() {
   }

   @SinceKotlin(
      version = "1.4"
   )
   public static void k() {
   }

   @SinceKotlin(
      version = "1.4"
   )
   public static void l() {
   }

   public final double a() {
      return b;
   }

   public final double c() {
      return a;
   }

   public final double e() {
      return d;
   }

   public final double g() {
      return e;
   }

   public final double i() {
      return c;
   }
}
