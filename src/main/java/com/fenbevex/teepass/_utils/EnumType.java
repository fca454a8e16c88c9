/*
 * Holds the integer codes the app uses for gender, payment gateway, payment status and lookup
 * level. Each enum keeps its code in a field and returns it from getValue, and other code stores
 * or compares those ints rather than the constants.
 */
package com.fenbevex.teepass._utils;

public class EnumType {

    public enum GenderType {
        MALE(1),
        FEMALE(2);
        private int enumGenderType;

        GenderType(int status) {
            enumGenderType = status;
        }

        public int getValue() {
            return enumGenderType;
        }
    }

    public enum EnumPaymentGatewayType {
        /**
         * The codes do not follow declaration order (PG2c2p is 3, PGPaytm is 2), so callers must
         * use getValue and not ordinal().
         */
        PG2c2p(3), PGPaytm(2);

        private int enumGateweyType;

        EnumPaymentGatewayType(int status) {
            enumGateweyType = status;
        }

        public int getValue() {
            return enumGateweyType;
        }
    }

    public enum EnumPaymentStatus {
        /**
         * Codes start at 1; the payment flow in this package only ever reports Success (2) or
         * Failed (3).
         */
        Pending(1),
        Success(2),
        Failed(3);

        private int enumPaymentStatus;

        EnumPaymentStatus(int status) {
            enumPaymentStatus = status;
        }

        public int getValue() {
            return enumPaymentStatus;
        }
    }

    /*
     * Golf course get by
     * Continent wise
     * Country wise
     * */
    public enum DifferentAPIType {
        Continent(1), Country(2), City(3), GolfCourse(4);
        private final int apiType;

        DifferentAPIType(int apiType) {
            this.apiType = apiType;
        }


        public int getValue() {
            return apiType;
        }
    }

}
