package io.quarara
