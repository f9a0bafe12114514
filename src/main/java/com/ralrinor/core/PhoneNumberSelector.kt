/*
 * Lets a fragment pick a contact's phone number. openContacts starts a phone-typed contact picker
 * under SELECT_CONTACT_REQUEST, and the host's result handler passes the returned Intent to
 * extractPhoneNumber.
 */
package com.ralrinor.core

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import androidx.fragment.app.Fragment

class PhoneNumberSelector{


    fun openContacts(fragment: Fragment) {
        fragment.startActivityForResult(getContactIntent(), SELECT_CONTACT_REQUEST)
    }

    private fun getContactIntent():Intent{
        val contactIntent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
        contactIntent.type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
        return contactIntent
    }


    /**
     * Returns null when activity, data or its Uri is null, or when the query yields no rows;
     * otherwise reads the NUMBER column from the first row only.
     */
    fun extractPhoneNumber(activity: Activity?, data: Intent?): String? {
        if (activity == null || data == null) return null
        val uri: Uri = data.data ?: return null

        val cursor: Cursor? =
            activity.contentResolver.query(uri, null, null, null, null)

        var phoneNumber: String? = null

        if (cursor?.moveToFirst() == true) {
             val phoneIndex =
                cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
            phoneNumber = cursor.getString(phoneIndex)
        }
        cursor?.close()

        return phoneNumber
    }

    companion object{
        const val SELECT_CONTACT_REQUEST = 29930
    }
}
