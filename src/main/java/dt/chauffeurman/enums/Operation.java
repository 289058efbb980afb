/*
 * Groups int-coded enums: the top-level Operation codes, plus nested enums for verification mode,
 * favourite-location action, booking kind, photo presence, reverse-geocode origin, login condition
 * and stop-point action. Each constant stores its code in a final field that getValue returns.
 */
package dt.chauffeurman.enums;

public enum Operation {
    /**
     * Codes here equal ordinal(), Ignore 0 through UpdateAll 3, while most nested enums start at 1
     * instead.
     */
    Ignore(0),
    Insert(1),
    Update(2),
    UpdateAll(3);

    private final int value;

    Operation(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    public enum UserVerification {
        Email(1),
        SMS(2),
        Both(3),
        Verified(4);

        private final int value;

        UserVerification(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    public enum FavouritesLocation {
        Add(1),
        Update(2);

        private final int value;

        FavouritesLocation(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    public enum Booking {
        NewBooking(1),
        BookForLonger(2);

        private final int value;

        Booking(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    public enum UserPhoto {
        /**
         * Codes run opposite to declaration order: WithoutPhoto has ordinal 0 but value 1,
         * WithPhoto ordinal 1 but value 0, so ordinal() cannot stand in for getValue.
         */
        WithoutPhoto(1),
        WithPhoto(0);

        private final int value;

        UserPhoto(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    /**
     * Type of MessageEvent.operation, which only its five-argument constructor sets.
     */
    public enum ReverseGeoCode {
        CurrentLocation(1),
        City(2),
        MapSelection(3);

        private final int value;

        ReverseGeoCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    public enum ValidateUserCondition {
        /**
         * As with UserPhoto, the first constant has code 1 and the second code 0.
         */
        LoginOnly(1),
        LoginOrRegister(0);

        private final int value;

        ValidateUserCondition(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    /**
     * What the driver did at a bus stop point: arrived, departed or skipped it.
     */
    public enum StopPoint {
        Arrive(1),
        Departure(2),
        Skip(3);

        private final int value;

        StopPoint(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }
}
