/*
 * Binds five LiveData values of a PushBioAuthenticationViewModel (message, loading, title, check
 * icon and icon) to the text, visibility and image views of the layout. Setting the view model, a
 * LiveData change or a full invalidation ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings then snapshots and clears those bits, re-reads only the affected LiveData,
 * re-registers observers on them and writes the values into the views. After construction,
 * mDirtyFlags is changed only under a lock on this object.
 */
package push

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData
import com.valsaro.pushhandlersdk.R
import com.valsaro.pushhandlersdk.viewmodel.PushBioAuthenticationViewModel

class PushBioAuthBinding(bindingComponent: DataBindingComponent?, view: View, bindings: Array<Any?>
) : PushBioAuthBindingBase(bindingComponent, view,
	bindings[1] as ImageView,
	bindings[5] as ProgressBar,
	bindings[2] as ImageView,
	bindings[4] as TextView,
	bindings[3] as TextView) {

    /**
     * Collects nine binding slots from the view tree: tagged views fill slots 0 to 5 and the views
     * listed in sViewsWithIds fill slots 6 to 8.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) : this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, sViewsWithIds))

	/**
	 * Pending-work bits: 0x1 message, 0x2 loading, 0x4 title, 0x8 check icon, 0x10 icon, 0x20 view
	 * model replaced, 0x40 everything; the initial -1 is overwritten by invalidateAll in init.
	 */
	var mDirtyFlags: Long = -1L

	/**
	 * Clears the tags used to locate the views, stores this binding on the root view and schedules
	 * a first full bind.
	 */
	init {
		iconView.setTag(null)
		loadingView.setTag(null)
		(bindings[0] as RelativeLayout).setTag(null)
		checkIconView.setTag(null)
		messageView.setTag(null)
		titleView.setTag(null)
		setRootTag(view)
		invalidateAll()
	}

	override fun setViewModel(viewModel: PushBioAuthenticationViewModel?) {
		this.viewModel = viewModel
		synchronized(this) {
			// Bit 0x20 matches every mask in executeBindings, so all five LiveData are re-read and
			// their observers move to the new view model.
			mDirtyFlags = mDirtyFlags or 0x20L
        }
		notifyPropertyChanged(2)
        requestRebind()
	}

	override fun setVariable(variableId: Int, variable: Any?): Boolean {
		return if (variableId == 2) {
			setViewModel(variable as PushBioAuthenticationViewModel?)
			true
		} else {
			false
		}
	}

	/**
	 * Invalidates all binding expressions
	 */
	override fun invalidateAll() {
		synchronized(this) {
			// Assignment, not OR: 0x40 alone matches every mask in executeBindings, so any other
			// bits would add nothing.
			mDirtyFlags = 0x40L
        }
        requestRebind()
	}

	/**
	 * True if the page has binding expression that yet to bind.
	 */
	override fun hasPendingBindings(): Boolean {
		synchronized(this) {
			return mDirtyFlags != 0L
        }
	}

	/**
	 * Marks the binding dirty for the LiveData registered under [localFieldId].
	 */
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings (0
        // message, 1 loading, 2 title, 3 check icon, 4 icon); unknown slots return false.
        return when (localFieldId) {
            0 -> {
                observable as LiveData<*>?
                onModifyMessageData(fieldId)
            }
            1 -> {
                observable as LiveData<*>?
                onModifyLoadingData(fieldId)
            }
            2 -> {
                observable as LiveData<*>?
                onModifyTitleData(fieldId)
            }
            3 -> {
                observable as LiveData<*>?
                onModifyCheckIconData(fieldId)
            }
            4 -> {
                observable as LiveData<*>?
                onModifyIconData(fieldId)
            }
            else -> false
        }
	}


	/**
	 * Sets the dirty flag of the message data when the whole observable changed (field id 0).
	 */
	private fun onModifyMessageData(fieldId: Int): Boolean {
		return if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags = mDirtyFlags or 1L
			}
			true
		} else {
			false
		}
	}

	/**
	 * Same pattern as onModifyMessageData, each helper ORing its own bit: 2 loading, 4 title, 8
	 * check icon, 0x10 icon.
	 */
	fun onModifyLoadingData(fieldId: Int): Boolean {
		return if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags = mDirtyFlags or 2L
			}
			true
		} else {
			false
		}
	}

	fun onModifyTitleData(fieldId: Int): Boolean {
		return if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags = mDirtyFlags or 4L
			}
			true
		} else {
			false
		}
	}

	fun onModifyCheckIconData(fieldId: Int): Boolean {
		return if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags = mDirtyFlags or 8L
			}
			true
		} else {
			false
		}
	}

	fun onModifyIconData(fieldId: Int): Boolean {
		return if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags = mDirtyFlags or 0x10L
			}
			true
		} else {
			false
		}
	}

	public override fun executeBindings() {
		var dirtyFlags: Long = 0
		// Snapshot and clear under the lock, so a change arriving while views are written sets
		// fresh bits for another pass instead of being lost.
		synchronized(this) {
			dirtyFlags = mDirtyFlags
			mDirtyFlags = 0
		}
		var loadingDataObserve = false
		var messageDataGet: String? = null
		var messageDataLiveData: LiveData<String>? = null
		var titleDataGet: String? = null
		var checkIconDataGet = 0
		var iconDataGet = 0
		var loadingVisibility = 0
		var titleDataLiveData: LiveData<String>? = null
		var loadingDataLiveData: LiveData<Boolean>? = null
		var checkIconDataLiveData: LiveData<Int>? = null
		var iconDataLiveData: LiveData<Int>? = null

		val viewModel = this.viewModel
		// Each mask is the value's own bit plus 0x20 and 0x40; a message change leaves flags 0x1,
		// which matches only 0x61, so only messageView is re-read and updated.
		if (dirtyFlags and 0x7fL != 0L) {
			if (dirtyFlags and 0x61L != 0L) {
				// Read viewModel.messageData
				messageDataLiveData = viewModel?.messageData
				// Registers slot 0 on the current view model's LiveData; with a null view model
				// the text stays null and messageView receives null.
				updateLiveDataRegistration(0, messageDataLiveData)
				if (messageDataLiveData != null) {
					// Read viewModel.messageData.getValue()
					messageDataGet = messageDataLiveData.value
				}
			}
			if (dirtyFlags and 0x62L != 0L) {
				// Read viewModel.loadingData
				loadingDataLiveData = viewModel?.loadingData
				updateLiveDataRegistration(1, loadingDataLiveData)
				// safeUnbox turns a null value into false, so a missing view model or unset value
				// leaves the progress bar GONE.
				loadingDataObserve = ViewDataBinding.safeUnbox(loadingDataLiveData?.value)
				if (dirtyFlags and 0x62L != 0L) {
					// Read loadingData
					if (loadingDataObserve) {
						dirtyFlags = dirtyFlags or 0x100L
					}
					else {
						dirtyFlags = dirtyFlags or 0x80L
					}
				}

				// Read loadingData ? View.VISIBLE : View.GONE
				loadingVisibility = if (loadingDataObserve) View.VISIBLE else View.GONE
			}
			if (dirtyFlags and 0x64L != 0L) {
				// Read viewModel.titleData
				titleDataLiveData = viewModel?.titleData
				updateLiveDataRegistration(2, titleDataLiveData)
				if (titleDataLiveData != null) {
					// Read viewModel.titleData.getValue()
					titleDataGet = titleDataLiveData.value
				}
			}
			if (dirtyFlags and 0x68L != 0L) {
				// Read viewModel.checkIconData
				checkIconDataLiveData = viewModel?.checkIconData
				updateLiveDataRegistration(3, checkIconDataLiveData)
				// A null value or view model unboxes to 0, which is then passed to
				// setImageResource; iconData below works the same way.
				checkIconDataGet = ViewDataBinding.safeUnbox(checkIconDataLiveData?.value)
			}
			if (dirtyFlags and 0x70L != 0L) {
				// Read viewModel.iconData
				iconDataLiveData = viewModel?.iconData
				updateLiveDataRegistration(4, iconDataLiveData)
				iconDataGet = ViewDataBinding.safeUnbox(iconDataLiveData?.value)
			}
		}
		if (dirtyFlags and 0x70L != 0L) {
			this.iconView.setImageResource(iconDataGet)
		}
		if (dirtyFlags and 0x62L != 0L) {
			this.loadingView.setVisibility(loadingVisibility)
		}
		if (dirtyFlags and 0x68L != 0L) {
			this.checkIconView.setImageResource(checkIconDataGet)
		}
		if (dirtyFlags and 0x61L != 0L) {
			TextViewBindingAdapter.setText(this.messageView, messageDataGet)
		}
		if (dirtyFlags and 0x64L != 0L) {
			TextViewBindingAdapter.setText(this.titleView, titleDataGet)
		}
	}

	companion object {
		/**
		 * Layout ids of views without binding expressions, mapped to slots 6 to 8 of the nine-slot
		 * array when the class is initialized.
		 */
		val sViewsWithIds: SparseIntArray? = SparseIntArray()
		init {
			sViewsWithIds!!.put(R.id.Logo_tmob, 6)
			sViewsWithIds.put(R.id.rootView, 7)
			sViewsWithIds.put(R.id.logo, 8)
		}
	}
}
