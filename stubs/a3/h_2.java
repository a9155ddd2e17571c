// Stand-in for Firebase's ValueEventListener.
package a3;

import com.google.firebase.database.DataSnapshot;

public interface h_2 {
    // onCancelled
    void a(a_2 error);

    // onDataChange
    void b(DataSnapshot snapshot);
}
