package ru.vk.doc.redux.common
