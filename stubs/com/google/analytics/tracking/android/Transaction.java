// Stand-in for Google Analytics' Transaction (the analytics service is not rebuilt here): its fields as text for the log.
package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.List;

public class Transaction {
	private final String mText;
	private final List<Item> mItems = new ArrayList<Item>();

	private Transaction(final String pText) {
		this.mText = pText;
	}

	public void addItem(final Item pItem) {
		this.mItems.add(pItem);
	}

	@Override
	public String toString() {
		return this.mText + " items=" + this.mItems;
	}

	public static class Builder {
		private final StringBuilder mText;

		public Builder(final String pOrderId, final long pTotalCostInMicros) {
			this.mText = new StringBuilder("order=" + pOrderId + " total=" + pTotalCostInMicros);
		}

		private Builder add(final String pKey, final Object pValue) {
			this.mText.append(' ').append(pKey).append('=').append(pValue);
			return this;
		}

		public Builder setAffiliation(final String pAffiliation) {
			return this.add("affiliation", pAffiliation);
		}

		public Builder setTotalTaxInMicros(final long pTax) {
			return this.add("tax", pTax);
		}

		public Builder setShippingCostInMicros(final long pShipping) {
			return this.add("shipping", pShipping);
		}

		public Builder setCurrencyCode(final String pCurrencyCode) {
			return this.add("currency", pCurrencyCode);
		}

		public Transaction build() {
			return new Transaction(this.mText.toString());
		}
	}

	public static class Item {
		private final String mText;

		private Item(final String pText) {
			this.mText = pText;
		}

		@Override
		public String toString() {
			return this.mText;
		}

		public static class Builder {
			private String mText;

			public Builder(final String pSKU, final String pName, final long pPriceInMicros, final long pQuantity) {
				this.mText = pSKU + " " + pName + " " + pPriceInMicros + " x" + pQuantity;
			}

			public Builder setProductCategory(final String pCategory) {
				// Each call appends, so a second category follows the first; the library's setter
				// replaces the category instead.
				this.mText += " " + pCategory;
				return this;
			}

			public Item build() {
				return new Item(this.mText);
			}
		}
	}
}
