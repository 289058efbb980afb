/*
 * Holds one user account record, with fields marked by Gson's @Expose, and carries it between
 * Android components as a Parcelable. writeToParcel flattens every field in one fixed sequence,
 * and the protected Parcel constructor reads them back in exactly that sequence, so any field
 * added, removed or reordered must change in both places at once. The framework rebuilds instances
 * through the static CREATOR. The nested UserProfileSettingsBean is written as its own Parcelable
 * with its own sequence, while the rights list goes through Parcel.writeList, which needs
 * UserRightDetailsBean to be Serializable.
 */
package dt.chauffeurman.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Every field is public and mutable, so code that fills or reads a User works on the fields
 * directly, with no getters or validation in between.
 */
public class User implements Parcelable {
	@Expose
	public int UserUno;
	@Expose
	public int GenderUno;
	@Expose
	public String UserEmailID;
	@Expose
	public int UserTypeUno;
	@Expose
	public String UserMobileNumber;
	@Expose
	public String UserFirstName;
	@Expose
	public String UserLastName;
	@Expose
	public String UserEmiratesID;
	@Expose
	public int PreferredRegionUno;
	@Expose
	public int PreferredDepartmentUno;
	@Expose
	public int PreferredSectionUno;
	@Expose
	public int PreferredUnitUno;
	@Expose
	public String PermittedRegions;
	@Expose
	public String PermittedDepartments;
	@Expose
	public String PermittedSections;
	@Expose
	public String PermittedUnits;
	@Expose
	public boolean FirstLogin;
	@Expose
	public int CompanyUno;
	@Expose
	public String FullName;
	@Expose
	public String UserTypeName;
	@Expose
	public int OperationTypeUno;
	@Expose
	public int CustomerUno;
	@Expose
	public String Modules;
	@Expose
	public String Rights;
	@Expose
	public String RegionName;
	@Expose
	public String DepartmentName;
	@Expose
	public String SectionName;
	@Expose
	public String UnitName;
	@Expose
	public String CompanyName;
	@Expose
	public boolean Status;
	@Expose
	public String Message;
	@Expose
	public boolean IsApprovedPaymentGatewayToken;
	@Expose
	public String PaymentGatewayTokenID;
	@Expose
	public String UpdateURL;
	@Expose
	public int VersionCode;
	@Expose
	public boolean IsAppStoreURL;
	@Expose
	public String AuthKey;
	@Expose
	public int EmailVerificationCode;
	@Expose
	public int SMSVerificationCode;
	@Expose
	public boolean IsEmailVerified;
	@Expose
	public boolean IsSMSVerified;
	@Expose
	public boolean IsPasswordChangeRequired;
	@Expose
	public int UserCategoryUno;
	@Expose
	public int UserCategoryMasterDataForUno;
	@Expose
	public String UserImageFile;
	@Expose
	public int WMSTicketCloseLocationProximityInMeters;
	@Expose
	public int PDAOperationGPSAccuracyInMeters;
	@Expose
	public String BinTagIDSeries;
	@Expose
	public String ProductTypes;
	@Expose
	public int UserVerificationMethodUno;
	@Expose
	public int ModifiedOn;
	@Expose
	public int LanguageUno;
	@Expose
	public int MobileApplicationUno;
	@Expose
	public String AttachmentPath;
	/**
	 * Nested settings object; it is flattened through its own writeToParcel and may be null, in
	 * which case it reads back as null.
	 */
	@Expose
	public UserProfileSettingsBean UserProfileSettings;
	/**
	 * Rights list marshalled with writeList; after a parcel round trip it is always a non-null
	 * ArrayList, even if it was null before.
	 */
	@Expose
	public List<UserRightDetailsBean> UserRightDetails;
	/**
	 * These three values are held as text, so any arithmetic on them needs parsing by the caller,
	 * and a null or non-numeric string has to be handled there.
	 */
	@Expose
	public String DefaultPickupTimeInMinutes;
	@Expose
	public String PastBookingAllowedInMinutes;
	@Expose
	public String NumberOfPrintsRequired;

	/**
	 * Declared because the Parcel constructor below removes the implicit default constructor;
	 * without it, new User() would no longer compile for callers that build an empty instance.
	 */
	public User() {}

	@Override
	public int describeContents() {
		// Zero means the flattened form contains no file descriptors needing special handling.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.UserUno);
		dest.writeInt(this.GenderUno);
		dest.writeString(this.UserEmailID);
		dest.writeInt(this.UserTypeUno);
		dest.writeString(this.UserMobileNumber);
		dest.writeString(this.UserFirstName);
		dest.writeString(this.UserLastName);
		dest.writeString(this.UserEmiratesID);
		dest.writeInt(this.PreferredRegionUno);
		dest.writeInt(this.PreferredDepartmentUno);
		dest.writeInt(this.PreferredSectionUno);
		dest.writeInt(this.PreferredUnitUno);
		dest.writeString(this.PermittedRegions);
		dest.writeString(this.PermittedDepartments);
		dest.writeString(this.PermittedSections);
		dest.writeString(this.PermittedUnits);
		// A boolean goes out as one byte, 1 or 0; the reader treats any nonzero byte as true.
		dest.writeByte(this.FirstLogin ? (byte) 1 : (byte) 0);
		dest.writeInt(this.CompanyUno);
		dest.writeString(this.FullName);
		dest.writeString(this.UserTypeName);
		dest.writeInt(this.OperationTypeUno);
		dest.writeInt(this.CustomerUno);
		dest.writeString(this.Modules);
		dest.writeString(this.Rights);
		dest.writeString(this.RegionName);
		dest.writeString(this.DepartmentName);
		dest.writeString(this.SectionName);
		dest.writeString(this.UnitName);
		dest.writeString(this.CompanyName);
		dest.writeByte(this.Status ? (byte) 1 : (byte) 0);
		dest.writeString(this.Message);
		dest.writeByte(this.IsApprovedPaymentGatewayToken ? (byte) 1 : (byte) 0);
		dest.writeString(this.PaymentGatewayTokenID);
		dest.writeString(this.UpdateURL);
		dest.writeInt(this.VersionCode);
		dest.writeByte(this.IsAppStoreURL ? (byte) 1 : (byte) 0);
		dest.writeString(this.AuthKey);
		dest.writeInt(this.EmailVerificationCode);
		dest.writeInt(this.SMSVerificationCode);
		dest.writeByte(this.IsEmailVerified ? (byte) 1 : (byte) 0);
		dest.writeByte(this.IsSMSVerified ? (byte) 1 : (byte) 0);
		dest.writeByte(this.IsPasswordChangeRequired ? (byte) 1 : (byte) 0);
		dest.writeInt(this.UserCategoryUno);
		dest.writeInt(this.UserCategoryMasterDataForUno);
		dest.writeString(this.UserImageFile);
		dest.writeInt(this.WMSTicketCloseLocationProximityInMeters);
		dest.writeInt(this.PDAOperationGPSAccuracyInMeters);
		dest.writeString(this.BinTagIDSeries);
		dest.writeString(this.ProductTypes);
		dest.writeInt(this.UserVerificationMethodUno);
		dest.writeInt(this.ModifiedOn);
		dest.writeInt(this.LanguageUno);
		dest.writeInt(this.MobileApplicationUno);
		dest.writeString(this.AttachmentPath);
		// writeParcelable records the bean's class name before its content, or a null marker if
		// the field is null, so the reader can recreate the right type.
		dest.writeParcelable(this.UserProfileSettings, flags);
		// writeList writes the element count and then each element with a type tag; a null list is
		// written as a count of -1.
		dest.writeList(this.UserRightDetails);
		dest.writeString(this.DefaultPickupTimeInMinutes);
		dest.writeString(this.PastBookingAllowedInMinutes);
		dest.writeString(this.NumberOfPrintsRequired);
	}

	/**
	 * Reads fields back in the same sequence writeToParcel wrote them. It is protected, and the
	 * framework reaches it through CREATOR.createFromParcel.
	 */
	protected User(Parcel in) {
		this.UserUno = in.readInt();
		this.GenderUno = in.readInt();
		this.UserEmailID = in.readString();
		this.UserTypeUno = in.readInt();
		this.UserMobileNumber = in.readString();
		this.UserFirstName = in.readString();
		this.UserLastName = in.readString();
		this.UserEmiratesID = in.readString();
		this.PreferredRegionUno = in.readInt();
		this.PreferredDepartmentUno = in.readInt();
		this.PreferredSectionUno = in.readInt();
		this.PreferredUnitUno = in.readInt();
		this.PermittedRegions = in.readString();
		this.PermittedDepartments = in.readString();
		this.PermittedSections = in.readString();
		this.PermittedUnits = in.readString();
		// Mirrors the byte written for FirstLogin: 1 gives true, 0 gives false.
		this.FirstLogin = in.readByte() != 0;
		this.CompanyUno = in.readInt();
		this.FullName = in.readString();
		this.UserTypeName = in.readString();
		this.OperationTypeUno = in.readInt();
		this.CustomerUno = in.readInt();
		this.Modules = in.readString();
		this.Rights = in.readString();
		this.RegionName = in.readString();
		this.DepartmentName = in.readString();
		this.SectionName = in.readString();
		this.UnitName = in.readString();
		this.CompanyName = in.readString();
		this.Status = in.readByte() != 0;
		this.Message = in.readString();
		this.IsApprovedPaymentGatewayToken = in.readByte() != 0;
		this.PaymentGatewayTokenID = in.readString();
		this.UpdateURL = in.readString();
		this.VersionCode = in.readInt();
		this.IsAppStoreURL = in.readByte() != 0;
		this.AuthKey = in.readString();
		this.EmailVerificationCode = in.readInt();
		this.SMSVerificationCode = in.readInt();
		this.IsEmailVerified = in.readByte() != 0;
		this.IsSMSVerified = in.readByte() != 0;
		this.IsPasswordChangeRequired = in.readByte() != 0;
		this.UserCategoryUno = in.readInt();
		this.UserCategoryMasterDataForUno = in.readInt();
		this.UserImageFile = in.readString();
		this.WMSTicketCloseLocationProximityInMeters = in.readInt();
		this.PDAOperationGPSAccuracyInMeters = in.readInt();
		this.BinTagIDSeries = in.readString();
		this.ProductTypes = in.readString();
		this.UserVerificationMethodUno = in.readInt();
		this.ModifiedOn = in.readInt();
		this.LanguageUno = in.readInt();
		this.MobileApplicationUno = in.readInt();
		this.AttachmentPath = in.readString();
		// The bean's class loader is needed to resolve the class name that writeParcelable stored.
		this.UserProfileSettings = in.readParcelable(UserProfileSettingsBean.class.getClassLoader());
		// The list must exist first because readList appends into a given list. If the writer
		// stored -1 for a null list, no elements are read, so the field ends up as an empty list
		// rather than null.
		this.UserRightDetails = new ArrayList<>();
		in.readList(this.UserRightDetails, UserRightDetailsBean.class.getClassLoader());
		this.DefaultPickupTimeInMinutes = in.readString();
		this.PastBookingAllowedInMinutes = in.readString();
		this.NumberOfPrintsRequired = in.readString();
	}

	/**
	 * The framework finds this static field by its name, CREATOR, through reflection; renaming it
	 * would break unmarshalling of every User.
	 */
	public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
		@Override
		public User createFromParcel(Parcel source) {
			return new User(source);
		}

		@Override
		public User[] newArray(int size) {
			// Used when a typed array of Users is read from a Parcel; its slots start out null.
			return new User[size];
		}
	};

	/**
	 * Static nested class, so it can be created and unmarshalled without an enclosing User
	 * instance.
	 */
	public static class UserProfileSettingsBean implements Parcelable {
		@Expose
		public int UserProfileSettingsUno;
		@Expose
		public int UserUno;
		@Expose
		public int CreditCardUno;
		@Expose
		public int OrderTypeUno;
		@Expose
		public int VehicleGroupUno;
		@Expose
		public int PaymentTypeUno;
		@Expose
		public String UserEmailID;
		@Expose
		public String UserMobileNumber;
		@Expose
		public int GenderUno;
		@Expose
		public int CustomerUno;
		@Expose
		public String UserCode;
		@Expose
		public String GenderName;
		@Expose
		public String OrderTypeName;
		@Expose
		public String CustomerName;
		@Expose
		public String PaymentTypeName;

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(this.UserProfileSettingsUno);
			dest.writeInt(this.UserUno);
			dest.writeInt(this.CreditCardUno);
			dest.writeInt(this.OrderTypeUno);
			dest.writeInt(this.VehicleGroupUno);
			dest.writeInt(this.PaymentTypeUno);
			dest.writeString(this.UserEmailID);
			dest.writeString(this.UserMobileNumber);
			dest.writeInt(this.GenderUno);
			dest.writeInt(this.CustomerUno);
			dest.writeString(this.UserCode);
			dest.writeString(this.GenderName);
			dest.writeString(this.OrderTypeName);
			dest.writeString(this.CustomerName);
			dest.writeString(this.PaymentTypeName);
		}

		/**
		 * Reads in the same sequence as writeToParcel above; reached only through this bean's
		 * CREATOR.
		 */
		protected UserProfileSettingsBean(Parcel in) {
			this.UserProfileSettingsUno = in.readInt();
			this.UserUno = in.readInt();
			this.CreditCardUno = in.readInt();
			this.OrderTypeUno = in.readInt();
			this.VehicleGroupUno = in.readInt();
			this.PaymentTypeUno = in.readInt();
			this.UserEmailID = in.readString();
			this.UserMobileNumber = in.readString();
			this.GenderUno = in.readInt();
			this.CustomerUno = in.readInt();
			this.UserCode = in.readString();
			this.GenderName = in.readString();
			this.OrderTypeName = in.readString();
			this.CustomerName = in.readString();
			this.PaymentTypeName = in.readString();
		}

		/**
		 * Looked up by name when User's constructor calls readParcelable for the settings field.
		 */
		public static final Parcelable.Creator<UserProfileSettingsBean> CREATOR = new Parcelable.Creator<UserProfileSettingsBean>() {
			@Override
			public UserProfileSettingsBean createFromParcel(Parcel source) {
				return new UserProfileSettingsBean(source);
			}

			@Override
			public UserProfileSettingsBean[] newArray(int size) {
				return new UserProfileSettingsBean[size];
			}
		};
	}

	// Serializable so that Parcel.writeList can marshal the rights list
	public static class UserRightDetailsBean implements Serializable {
		@Expose
		public String ModuleID;
		@Expose
		public String ModuleName;
		@Expose
		public String RightsID;
		@Expose
		public String RightsName;
		@Expose
		public String MenuDisplayName;
		/**
		 * These flags travel through Java serialization inside writeList rather than as single
		 * bytes, so this class's fields are not part of the explicit field sequence in User.
		 */
		@Expose
		public boolean HasAdd;
		@Expose
		public boolean HasEdit;
		@Expose
		public boolean HasView;
		@Expose
		public boolean HasDelete;
		@Expose
		public boolean HasDefaultPage;
		@Expose
		public boolean IsReadPage;

	}
}
