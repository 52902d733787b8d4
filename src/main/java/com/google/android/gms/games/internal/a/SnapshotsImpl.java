/*
 * Each method turns its arguments into one request object and returns whatever apiClient.a gives
 * back for it, without inspecting that result; the three overloads differ only in which request
 * type they build and which arguments it receives.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.common.api.r;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotContents;
import com.google.android.gms.games.snapshot.SnapshotMetadata;

/**
 * An implementation of {@link com.google.android.gms.games.snapshot.d}.
 */
public final class SnapshotsImpl implements com.google.android.gms.games.snapshot.d {

  /**
   * f extends h, so a failure here yields a status-only i rather than a snapshot result.
   */
  @Override
  public final r a(com.google.android.gms.common.api.n apiClient, Snapshot snapshot,
      com.google.android.gms.games.snapshot.b metadataChange) {
    return apiClient.a(
        new f(apiClient, snapshot, metadataChange));
  }

  @Override
  public final r a(com.google.android.gms.common.api.n apiClient, String id,
      Snapshot baseSnapshot) {
    // The new request reuses the base snapshot's metadata, unique name and contents, all under the
    // given ID.
    SnapshotMetadata metadata = baseSnapshot.a();
    // The change is built only from the base snapshot's metadata, so nothing the caller supplies
    // alters it.
    com.google.android.gms.games.snapshot.b metadataChange =
        new com.google.android.gms.games.snapshot.c()
        .a(metadata)
        .a();
    // The unique name comes from the base metadata, while id is passed on separately.
    String uniqueName = metadata.c();
    SnapshotContents contents = baseSnapshot.b();
    return apiClient.a(new g(apiClient, id, uniqueName,
        metadataChange, contents));
  }

  @Override
  public final r a(com.google.android.gms.common.api.n apiClient, String name,
      boolean forceReload) {
    // The trailing -1 is passed through as e's maxResults argument.
    return apiClient.a(new e(apiClient, name, forceReload, -1));
  }

}
